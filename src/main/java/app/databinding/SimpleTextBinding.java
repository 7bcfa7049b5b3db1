/*
 * Binds one string to the desc text view of a text item. setText stores the value in mText, sets
 * bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and,
 * when bit 0x1 or the initial bit 0x2 is set, passes the string to TextViewBindingAdapter.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTextBinding extends TextItemBinding {
    public long dirtyFlags = -1L;
    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views; the id table places one of them at slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297114,2);
    }

    private SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.parent.setTag(null);
        this.desc.setTag(null);
        // Stores this binding on the root so lookups on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                // Bit 0x2 marks the first pass, so desc is written even before setText runs, when
                // mText may still be null.
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mText is read after the flags are cleared; a setText call arriving in between sets a new
        // bit and causes another pass.
        java.lang.String text = mText;

        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the update when the shown text already equals the new value,
            // avoiding a needless relayout.
            TextViewBindingAdapter.setText(this.desc, text);

        }
    }
    /**
     * True while a set or initial bit remains.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never schedule a pass.
        return false;
    }
}
