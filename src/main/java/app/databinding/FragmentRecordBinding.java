/*
 * Binds a record list page whose only expression sets the empty-state text from a string resource.
 * mapBindings fills four slots: slots 0 and 1 come from binding tags, and slots 2 and 3 from
 * sViewsWithIds. The constructor hands these slots to RecyclerListBinding3, sets bit 1 and
 * requests a rebind. executeBindings then reads and clears the flags under the lock and, when bit
 * 1 was set, writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class FragmentRecordBinding extends RecyclerListBinding3  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296888, 2);
        sViewsWithIds.put(2131296456, 3);
    }

    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public FragmentRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private FragmentRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
        // These are slots 0 and 1, the two views mapBindings found by their binding tags; the tags
        // are cleared once they have been read.
        rootLayout.setTag(null);
        emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and resetting in one synchronized block means a bit set by another thread after
        // this point survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            TextView emptyText = this.emptyText;
            // Fetches resource 2131820818 from the view's resources, then strips out the two
            // substrings StringDecoder returns. In this class only the constructor sets bit 1, so
            // the text is written on the pass that follows construction.
            TextViewBindingAdapter.setText(emptyText,
                    emptyText.getResources().getString(2131820818)
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
