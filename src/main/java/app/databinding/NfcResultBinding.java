/*
 * Shows an NFC result bean in four text views. setNfcInvResult stores the bean, raises dirty bit 1
 * and requests a rebind. executeBindings takes and clears the bits under the lock, then copies
 * four string getters of the bean into the views, or null into all four when the bean is null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.NFCInvRSTBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class NfcResultBinding extends app.databinding. NfcInvResultBinding {

    // dirty bits: 1 = result bean, 2 = invalidate all
    public long mDirtyFlags = -1L;

    public NfcResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The null id table means only the five views cast in the private constructor are taken
        // from the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null));
    }

    private NfcResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (QMUIConstraintLayout)bindings[0], (MultiLineLeftTextView)bindings[2], (MultiLineLeftTextView)bindings[3], (MultiLineLeftTextView)bindings[1], (MultiLineLeftTextView)bindings[4]);
        this.rootLayout.setTag((Object)null);
        this.infoView1.setTag((Object)null);
        this.infoView2.setTag((Object)null);
        this.infoView3.setTag((Object)null);
        this.infoView4.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 forces the first pass to write all four views.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        NFCInvRSTBean nfcInvResult = this.nfcInvResult;
        // Bits 1 and 2 are the only ones ever set; either one makes the pass read the bean.
        long changed = dirtyFlags & 3L;
        String remark = null;
        String state;
        String result;
        String name;
        if (changed != 0L && nfcInvResult != null) {
            state = nfcInvResult.getS();
            name = nfcInvResult.getName();
            result = nfcInvResult.getT();
            remark = nfcInvResult.getR();
        } else {
            state = null;
            name = null;
            result = null;
        }

        if (changed != 0L) {
            // Each view gets exactly one getter's result: infoView1 gets getR, infoView2 getS,
            // infoView3 getName and infoView4 getT.
            TextViewBindingAdapter.setText(this.infoView1, remark);
            TextViewBindingAdapter.setText(this.infoView2, state);
            TextViewBindingAdapter.setText(this.infoView3, name);
            TextViewBindingAdapter.setText(this.infoView4, result);
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    /**
     * The bean is not registered for field changes, so later edits inside it reach the views only
     * when this setter is called again.
     */
    public void setNfcInvResult(NFCInvRSTBean NfcInvResult) {
        this.nfcInvResult = NfcInvResult;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        this.requestRebind();
    }
}
