/*
 * Binds a PlcScanBean to a device details form: the factory, the port and a prefixed serial number
 * fill three text views, and a fixed label fills ipText once. setPlcScan stores the bean, marks
 * bit 1 and requests a rebind. The bean itself is not observed, so changes inside it show only
 * after the setter is called again. executeBindings takes and clears the dirty bits under the lock
 * and writes each group of views only when its bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.PlcScanBean;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class ScanEditBinding extends PlcScanEditBinding {
    /**
     * mapBindings places the view with each id key in the slot given by its value, slots 5 to 13;
     * the other five slots are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new bean and bit 2 a full first bind, set in place of the initial -1 by the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 5);
        sViewsWithIds.put(2131296615, 6);
        sViewsWithIds.put(2131297262, 7);
        sViewsWithIds.put(2131297127, 8);
        sViewsWithIds.put(2131296693, 9);
        sViewsWithIds.put(2131297197, 10);
        sViewsWithIds.put(2131297135, 11);
        sViewsWithIds.put(2131296647, 12);
        sViewsWithIds.put(2131296480, 13);
    }

    public ScanEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds));
    }

    private ScanEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing is registered for observation.
        super(bindingComponent, root, 0,
                (AppCompatEditText) bindings[13],
                (MyAlphaImgButton) bindings[6],
                (ConstraintLayout) bindings[12],
                (QMUIConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[5],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ipText.setTag(null);
        this.name.setTag(null);
        this.model.setTag(null);
        this.version.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlcScanBean plcScan = mPlcScan;
        long scanFlags = 3L & dirtyFlags;
        String deviceSn = null;
        String device = null;
        String signal;
        String channelValue;
        if (scanFlags != 0L) {
            String factory;
            // With no bean, every field stays null; Java string concatenation then appends the
            // word null to the prefix resource string.
            if (plcScan != null) {
                deviceSn = plcScan.getSn();
                signal = plcScan.getPort();
                factory = plcScan.getFactory();
            } else {
                factory = null;
                signal = null;
            }
            channelValue = version.getResources().getString(2131822072) + deviceSn;
            device = factory;
        } else {
            channelValue = null;
            signal = null;
        }
        // ipText depends on no variable, so it is set only on the full first bind, using the
        // resource string with every occurrence of a decoded constant removed.
        if ((dirtyFlags & 2L) != 0L) {
            String ipLabel = ipText.getResources().getString(2131820569);

            TextViewBindingAdapter.setText(this.ipText, ipLabel.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
        // Name, model and version take the factory, the port and the prefixed serial respectively,
        // all refreshed together.
        if (scanFlags != 0L) {
            TextViewBindingAdapter.setText(this.name, device);
            TextViewBindingAdapter.setText(this.model, signal);
            TextViewBindingAdapter.setText(this.version, channelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setPlcScan(PlcScanBean plcScan) {
        this.mPlcScan = plcScan;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
