/*
 * Binds a list screen whose headerText shows a RegisterItem's value text. setItem registers the
 * item as observable local field 0, sets dirty bit 0x1 and schedules a rebind; a field-0
 * notification from the item sets the same bit. executeBindings takes a snapshot of the flags,
 * clears them under the lock and, if bit 0x1 or the initial bit 0x2 was set, writes the value text
 * into headerText. When the value text is null, a fallback string is written instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;

public class EmptyListBinding extends RecordListBinding {

    /**
     * Slots 0 and 1 are absent from this map; the constructor casts them to the root layout and
     * headerText.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(2131296684, 2);
        viewIdMap.put(2131297191, 3);
        viewIdMap.put(2131296897, 4);
        viewIdMap.put(2131296712, 5);
        viewIdMap.put(2131297298, 6);
        viewIdMap.put(2131297297, 7);
        viewIdMap.put(2131296900, 8);
    }


    public EmptyListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, viewIdMap));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private EmptyListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 declares one observable local field: the RegisterItem watched at id 0.
        super(bindingComponent, view, 1,
                (ConstraintLayout) bindings[0],
                (QMUIConstraintLayout) bindings[2],
                (QMUIConstraintLayout) bindings[5],
                (RecyclerView) bindings[8],
                (EmptyRecyclerView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the initial full bind, and it passes the 0x3 test in executeBindings.
            // If setItem has not been called yet, mItem is null and the fallback string is shown.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChange((RegisterItem) object, fieldId);
        }
        return false;
    }

    private boolean onChange(RegisterItem model, int fieldId) {
        // Only a whole-object notification, field id 0, marks the item dirty. Any other field id
        // is ignored and returns false.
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
        RegisterItem bean = mItem;

        String valueText = null;

        boolean beanValueTextIsNull = false;
        // For example, after setItem the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the item is
        // read. With no pending bit, headerText keeps its current text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (bean != null) {
                // read bean.valueText
                valueText = bean.getValueText();
            }

            beanValueTextIsNull = (valueText) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanValueTextIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        String mHeaderTextAndroidStringRegisterHisEmptyBeanValueText = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (beanValueTextIsNull) {
                // This decoded string takes the place of the missing value text.
                mHeaderTextAndroidStringRegisterHisEmptyBeanValueText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                mHeaderTextAndroidStringRegisterHisEmptyBeanValueText = valueText;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.headerText, mHeaderTextAndroidStringRegisterHisEmptyBeanValueText);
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
    public void setItem(RegisterItem item) {
        // updateRegistration moves the observer from any previously set item to this one, so only
        // the current item's notifications reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

}
