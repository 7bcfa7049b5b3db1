/*
 * Binds a parameter detail screen that shows a ParamBean's value inside a formatted string
 * resource. setParam registers the bean as observable local field 0 and marks bit 0x1; a field-0
 * notification from the bean marks the same bit. executeBindings takes a snapshot of the flags and
 * clears them under the lock. Then, when bit 0x1 or the initial bit 0x2 is set, it reads the
 * value, substitutes a fallback when the value is null or empty, formats it into the resource and
 * writes the result to mValueText.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class ParamDetailBinding extends NfcParentInvBinding {

    /**
     * Slot 0 (the root) and slot 1 (mValueText) are not listed. The nine ids here fill slots 2 to
     * 10 of the eleven-slot array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131297262, 2);
        viewIdMap.put(2131296673, 3);
        viewIdMap.put(2131296892, 4);
        viewIdMap.put(2131296691, 5);
        viewIdMap.put(2131297233, 6);
        viewIdMap.put(2131297052, 7);
        viewIdMap.put(2131297053, 8);
        viewIdMap.put(2131297054, 9);
        viewIdMap.put(2131296893, 10);
    }

    public long mDirtyFlags = -1L;

    public ParamDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, viewIdMap));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private ParamDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 counts the observable local fields: the single ParamBean watched at id 0.
        super(bindingComponent, view, 1,
                (QMUIConstraintLayout) bindings[3],
                (QMUIConstraintLayout) bindings[5],
                (RecyclerForScrollView) bindings[4],
                (RecyclerForScrollView) bindings[10],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mValueText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings format mValueText even if setParam is never
            // called. In that case the bean is null and the fallback is used.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((ParamBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ParamBean ParamBean, int fieldId) {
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
        boolean beanValueIsEmpty = false;
        String beanValue = null;
        ParamBean bean = mParam;


        if ((dirtyFlags & 0x3L) != 0) {

            if (bean != null) {
                // read bean.value
                beanValue = bean.getValue();
            }

            // TextUtils.isEmpty treats both null and a zero-length value as missing, so either
            // case takes the fallback branch.
            beanValueIsEmpty = TextUtils.isEmpty(beanValue);
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanValueIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        String valueTextJavaLangStringResourcesGetStringR5BeanValueBeanValue = null;
        if ((dirtyFlags & 0x3L) != 0) {

            String beanValue2 = null;
            if (beanValueIsEmpty) {
                beanValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                beanValue2 = beanValue;
            }
            // The chosen text is the single format argument of the string resource. The resource
            // is resolved through mValueText's Resources.
            valueTextJavaLangStringResourcesGetStringR5BeanValueBeanValue = mValueText.getResources().getString(2131822113, beanValue2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mValueText, valueTextJavaLangStringResourcesGetStringR5BeanValueBeanValue);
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
    public void setParam(ParamBean Bean) {
        // updateRegistration moves the observer from any previously set bean to this one, so only
        // the current bean's notifications reach onFieldChange.
        updateRegistration(0, Bean);
        this.mParam = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

}
