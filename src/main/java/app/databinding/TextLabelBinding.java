/*
 * Binds one String to a label. The constructor finds the two views by their binding tags alone (no
 * id map is needed), then marks the first bind and requests a rebind. setText stores the string,
 * sets bit 0x1 and requests a rebind. executeBindings clears the flags under a lock and copies
 * text into label whenever bit 0x1 or 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class TextLabelBinding extends TextValueBinding {

    /**
     * Starts with every bit set, but the constructor resets this to 0x2.
     */
    public long mDirtyFlags = -1L;

    public TextLabelBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots (container and label) are found through their binding tags, so no id map is
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }


    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (QMUIConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
        );
        // Clears the tags mapBindings used to find both views.
        this.container.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first pass write the label, as null if setText was never called.
            mDirtyFlags = 0x2L;
        }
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

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            // ORing keeps any pending first-bind bit, so one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a concurrent setText schedules a
            // new pass instead of being lost.
            mDirtyFlags = 0L;
        }
        String text = this.text;
        // Mask 0x3 covers a new text (0x1) and the first bind (0x2). For example, after
        // setText("x") the label shows "x" on the next pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
}
