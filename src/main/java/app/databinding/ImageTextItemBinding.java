/*
 * Binds an image-and-text item whose only variable is a label string. setLabel stores the string,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings copies the label into mLabelView when
 * bit 0x1 or the initial bit 0x2 is pending. A String is not observable, so nothing is registered
 * and onFieldChange returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextItemBinding extends ImageTextItemBindingBase {

    /**
     * Slots 0 and 1, the root and the label view, are not listed here. The three ids fill slots 2
     * to 4 of the five-slot array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296572, 2);
        viewIdMap.put(2131296601, 3);
        viewIdMap.put(2131296456, 4);
    }

    public long mDirtyFlags = -1L;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, viewIdMap));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (TextView) bindings[4],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[1]);

        this.mConstraintLayout3.setTag(null);
        this.mLabelView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On the initial pass (snapshot 0x2) with no label set, label is null and the text view is
        // given null.
        String label = mLabel;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mLabelView, label);
        }
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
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

}
