/*
 * Binds a service address bean to a check box, an edit text and its input layout. setServiceAddr
 * registers the bean in observable slot 0, stores it and raises dirty bit 1. A change reported by
 * the bean with field id 0 raises the same bit through onFieldChange. executeBindings then takes
 * and clears the bits under the lock and copies the selection state and description to the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.bean.ServiceAddrBean;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ServiceAddrBinding2 extends app.databinding. ServiceAddrBinding {

    // dirty bits: 1 = address bean, 2 = invalidate all
    public long mDirtyFlags = -1L;

    public ServiceAddrBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null));
    }

    private ServiceAddrBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 gives the single registration slot used by setServiceAddr.
        super(bindingComponent, root, 1, (AppCompatCheckBox)bindings[1], (AppCompatEditText)bindings[3], (ConstraintLayout)bindings[0], (TextInputLayout)bindings[2]);
        this.checkBox.setTag((Object)null);
        this.addressEdit.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.inputLayout.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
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

    /**
     * Only field id 0 marks the bean dirty and returns true; any other id returns false and the
     * views are left alone.
     */
    private boolean onChangeServiceAddr(ServiceAddrBean ServiceAddr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String desc = null;
        ServiceAddrBean serviceAddr = this.serviceAddr;
        long changed = dirtyFlags & 3L;
        boolean selected = false;
        // With a null bean, desc stays null and selected stays false, so the box is cleared, the
        // edit text can't take focus and the hint is removed.
        if (changed != 0L) {
            if (serviceAddr != null) {
                desc = serviceAddr.getDesc();
                selected = serviceAddr.isSelector();
            }
            if (changed != 0L) {
                dirtyFlags |= selected ? 8L : 4L;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            // The address can be focused and edited only while the bean reports it as selected.
            this.addressEdit.setFocusable(selected);
            this.addressEdit.setFocusableInTouchMode(selected);
            this.inputLayout.setHint(desc);
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        switch(localFieldId) {
            case 0:
                return this.onChangeServiceAddr((ServiceAddrBean)object, fieldChangeFlags);
            default:
                return false;
        }
    }

    public void setServiceAddr(ServiceAddrBean ServiceAddr) {
        // Registering before assigning moves the listener from the previous bean to the new one,
        // so only the current bean's changes trigger rebinds.
        this.updateRegistration(0, ServiceAddr);
       this.serviceAddr = ServiceAddr;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(41);
        this.requestRebind();
    }
}
