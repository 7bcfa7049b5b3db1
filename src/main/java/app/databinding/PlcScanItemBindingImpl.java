/*
 * Concrete row binding that fills four text views from a PlcScanBean. setPlc stores the bean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, reads address, serial, port and factory from the bean, and writes them to the texts. Bit
 * 0x2 is the bit set by the constructor and by invalidateAll, so either path refreshes every text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.PlcScanBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;

public class PlcScanItemBindingImpl extends PlcScanItemBinding {

    /**
     * Maps view ids to slots 5 to 8. Slots 0 to 4 hold the root and the four bound text views,
     * whose tags the constructor clears after mapping.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131296582, 5);
        idToIndex.put(2131297197, 6);
        idToIndex.put(2131297058, 7);
        idToIndex.put(2131297135, 8);
    }

    public long dirtyFlags = -1;

    public PlcScanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the four bound text views at 1 to 4, and the four id-mapped
        // views at 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, idToIndex));
    }

    private PlcScanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageButton) bindings[5],
                (QMUIConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[1]);
        // Clears the tags that mapBindings used to place slots 0 to 4.
        this.root.setTag(null);
        this.addressText.setTag(null);
        this.factoryText.setTag(null);
        this.portText.setTag(null);
        this.snText.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, so the binding can be found
        // again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 is the only one accepted; any other id returns false. A value that is not
        // a PlcScanBean fails the cast.
        if (variableId == 13) {
            setPlc((PlcScanBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PlcScanBean plc;
        String factory;
        String port;
        String sn;
        String address;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        address=null;
        port=null;
        factory=null;
        sn= null;
        plc = this.plc;
        // The 0x3 mask covers both the setPlc bit and the 0x2 bit, so a pass after either one
        // recomputes all four values.
        long changedFlags = dirtyFlags & 0x3L;
        if (changedFlags != 0L) {
            // With a null bean, factory and port stay null and are written as null below.
            if (plc != null) {
                address = plc.getCommAddr();
                sn = plc.getSn();
                port = plc.getPort();
                factory = plc.getFactory();
            }
            address = StringFormatter.orDefault(address, "");
            // The serial text is built by placing a string resource, looked up through snText's
            // resources, in front of the serial.
            sn = this.snText.getResources().getString(2131822072) + sn;
        }

        // Uses the same mask as above, so views are written only after all four values are
        // computed.
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.addressText, address);
            TextViewBindingAdapter.setText(this.factoryText, factory);
            TextViewBindingAdapter.setText(this.portText, port);
            TextViewBindingAdapter.setText(this.snText, sn);
        }
    }

    @Override
    public void setPlc(PlcScanBean plc) {
        this.plc = plc;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit from the constructor or invalidateAll.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 13, then schedules executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

}
