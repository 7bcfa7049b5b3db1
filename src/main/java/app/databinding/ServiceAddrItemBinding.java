/*
 * Binds a service address row in which a checkbox and a description text follow a ServiceAddrBean.
 * setServiceAddr registers the bean as observable local field 0 and marks bit 0x1; a field-0
 * notification from the bean marks the same bit. When bit 0x1 or the initial bit 0x2 is pending,
 * executeBindings checks the box from isSelector, sets the description, and picks one of two text
 * colors using that same flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.ServiceAddrBean;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ServiceAddrItemBinding extends ItemServiceAddrBinding {

    public long mDirtyFlags = -1L;

    public ServiceAddrItemBinding(DataBindingComponent bindingComponent, View view) {
        // With no id map, the three slots come from the layout's binding tags. The constructor
        // casts slot 0 to the root, slot 1 to the checkbox and slot 2 to the description.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private ServiceAddrItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (AppCompatCheckBox) bindings[1],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2]);
        this.addButton.setTag(null);
        this.mRootLayout.setTag(null);
        this.mDescText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit 0x2 makes the first pass run with a null bean. That pass unchecks
            // the box, sets the description to null and applies the color for the unselected
            // state.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((ServiceAddrBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ServiceAddrBean ServiceAddrBean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceAddrBean bean = mBean;


        boolean beanIsSelector = false;
        String beanDesc = null;
        int mDescTextAndroidColorAttrTextColorSecondaryMDescTextAndroidColorAttrColorAccent = 0;
        if ((dirtyFlags & 0x3L) != 0) {

            if (bean != null) {
                // read bean.isSelector
                beanIsSelector = bean.isSelector();
                // read bean.desc
                beanDesc = bean.getDesc();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (beanIsSelector) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }

            // For example, isSelector true picks the first color resource and false picks the
            // second. getColorFromResource resolves the color against mDescText.
            mDescTextAndroidColorAttrTextColorSecondaryMDescTextAndroidColorAttrColorAccent = ViewDataBinding.getColorFromResource(mDescText, beanIsSelector ? 2131099683 : 2131099680);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three view updates share the same 0x3 test, so the checkbox, text and color are
            // written together from one reading of the bean.
            CompoundButtonBindingAdapter.setChecked(this.addButton, beanIsSelector);
            TextViewBindingAdapter.setText(this.mDescText, beanDesc);
            this.mDescText.setTextColor(mDescTextAndroidColorAttrTextColorSecondaryMDescTextAndroidColorAttrColorAccent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setServiceAddr(ServiceAddrBean ServiceAddr) {
        updateRegistration(0, ServiceAddr);
        this.mBean = ServiceAddr;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

}
