/*
 * Fills three text views of a list row from three observable ParamBean objects: the third bean's
 * value becomes the title, the first bean's value the left text and the second bean's value the
 * right text. Setters store a bean, watch it and set its bit, and onFieldChange sets the same bit
 * when a watched bean reports field id 0. executeBindings takes and clears the bits and writes
 * only the views whose bean bit, or the full-rebind bit, is set. An empty left or right value is
 * shown as placeholder text, while an empty title is written as it is.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class DeviceParamItemBinding2 extends ParamListBinding3  {

    /**
     * Lists slots 4 to 12. Slots 0 to 3 are absent here, and the constructor clears the tags of
     * the root layout and the three bound text views.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    static {
        VIEW_ID_INDEX.put(2131296703, 4);
        VIEW_ID_INDEX.put(2131296702, 5);
        VIEW_ID_INDEX.put(2131296615, 6);
        VIEW_ID_INDEX.put(2131297262, 7);
        VIEW_ID_INDEX.put(2131296705, 8);
        VIEW_ID_INDEX.put(2131297157, 9);
        VIEW_ID_INDEX.put(2131296464, 10);
        VIEW_ID_INDEX.put(2131297158, 11);
        VIEW_ID_INDEX.put(2131296888, 12);
    }

    public DeviceParamItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, VIEW_ID_INDEX));
    }

    // The views are looked up once and handed to the base class.
    private DeviceParamItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 3, is the observer slot count for local field ids 0 to 2.
        super(
                bindingComponent,
                root,
                3,
                (AppCompatTextView) bindings[10],
                (MyAlphaImgButton) bindings[6],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[4],
                (QMUIConstraintLayout) bindings[8],
                (RecyclerView) bindings[12],
                (MultiLineLeftTextView) bindings[9],
                (MultiLineLeftTextView) bindings[11],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[7],
                (MultiLineLeftTextView) bindings[2],
                (MultiLineLeftTextView) bindings[3]
        );

    // views
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.leftTextView.setTag(null);
        this.rightTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 3 is set, but the masks 0x9, 0xa and 0xc in executeBindings each include
            // 0x8, so the first pass writes all three views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the second bean, slot 1 the first and slot 2 the third; each handler sets bit
        // 1 << slot, and any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeParamBeanSecond((ParamBean) object, fieldId);
            }
            case 1: {
                return onChangeParamBeanFirst((ParamBean) object, fieldId);
            }
            case 2: {
                return onChangeParamBeanThird((ParamBean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeParamBeanSecond(ParamBean paramBeanSecond, int fieldId) {
        // Only field id 0 marks the bean dirty and returns true; any other id returns false and
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamBeanFirst(ParamBean paramBeanFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParamBeanThird(ParamBean paramBeanThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are cleared under the lock, so a change during this pass sets a new bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParamBean paramBeanSecond = mParamBeanSecond ;
        ParamBean paramBeanFirst = mParamBeanFirst ;
        ParamBean paramBeanThird = mParamBeanThird ;

        java.lang.String paramBeanSecondValue = null;
        java.lang.String paramBeanFirstValue = null;
        java.lang.String paramBeanThirdValue = null;
        boolean paramBeanSecondValueIsEmpty = false;
        boolean paramBeanFirstValueIsEmpty = false;
        java.lang.String paramBeanSecondValueIsEmptyParamBeanSecondValue = null;
        java.lang.String paramBeanFirstValueIsEmptyParamBeanFirstValue = null;

        // 0x9 is bit 0 (the second bean) plus bit 3 (full rebind). A null bean, or a null or
        // zero-length value, makes TextUtils.isEmpty true, and rightTextView then gets the
        // placeholder.
        if ((dirtyFlags & 0x9L) != 0) {
            if (paramBeanSecond != null) {
                // read paramBeanSecond.value
                paramBeanSecondValue = paramBeanSecond.getValue();
            }

            // read TextUtils.isEmpty(paramBeanSecond.value)
            paramBeanSecondValueIsEmpty = TextUtils.isEmpty(paramBeanSecondValue);
            // The branch bits 0x20 and 0x10 go into the local copy only; mDirtyFlags is not
            // changed by this step.
            if((dirtyFlags & 0x9L) != 0) {
                if(paramBeanSecondValueIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // an empty value is replaced by a placeholder text
            paramBeanSecondValueIsEmptyParamBeanSecondValue = ((paramBeanSecondValueIsEmpty) ? (StringDecoder.decode(new byte[]{0x7f, 0x5c}, new byte[]{0x52, 0x71})) : (paramBeanSecondValue));
        }
        // 0xa is bit 1 (the first bean) plus bit 3, and leftTextView follows the same
        // empty-to-placeholder rule as the right text.
        if ((dirtyFlags & 0xaL) != 0) {
            if (paramBeanFirst != null) {
                // read paramBeanFirst.value
                paramBeanFirstValue = paramBeanFirst.getValue();
            }

            // read TextUtils.isEmpty(paramBeanFirst.value)
            paramBeanFirstValueIsEmpty = TextUtils.isEmpty(paramBeanFirstValue);
            if((dirtyFlags & 0xaL) != 0) {
                if(paramBeanFirstValueIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // an empty value is replaced by a placeholder text
            paramBeanFirstValueIsEmptyParamBeanFirstValue = ((paramBeanFirstValueIsEmpty) ? (StringDecoder.decode(new byte[]{-1, 0x7b}, new byte[]{-46, 0x56})) : (paramBeanFirstValue));
        }
        // The title has no empty check: a null third bean leaves paramBeanThirdValue null, and
        // titleView is given null text.
        if ((dirtyFlags & 0xcL) != 0) {
            if (paramBeanThird != null) {
                // read paramBeanThird.value
                paramBeanThirdValue = paramBeanThird.getValue();
            }
        }

        // Views are written only after all reads, each under the same mask as its read, so a view
        // whose bean did not change keeps its current text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, paramBeanThirdValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.leftTextView, paramBeanFirstValueIsEmptyParamBeanFirstValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.rightTextView, paramBeanSecondValueIsEmptyParamBeanSecondValue);
        }
    }

    @Override
    public void setParamBeanFirst(ParamBean paramBeanFirst) {
        // Slot 1 and bit 0x2 match onChangeParamBeanFirst. The property ids passed on (9, 67 and
        // 69 in the three setters) are separate from the observer slots.
        updateRegistration(1, paramBeanFirst);
        this.mParamBeanFirst = paramBeanFirst;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setParamBeanSecond(ParamBean paramBeanSecond) {
        updateRegistration(0, paramBeanSecond);
        this.mParamBeanSecond = paramBeanSecond;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void setParamBeanThird(ParamBean paramBeanThird) {
        updateRegistration(2, paramBeanThird);
        this.mParamBeanThird = paramBeanThird;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    // dirty flags: one bit per observed bean, bit 3 asks for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
