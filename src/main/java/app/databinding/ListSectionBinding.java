/*
 * Holds a container layout, a list and a text view for a list section that has no bound
 * expressions. The constructor maps three views, with the id table placing the text view at slot 1
 * and the list at slot 2. It then schedules one pass that only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ListSectionBinding extends ListLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297262, 1);
    // These two ids also appear in ListPageBinding2's table, there at slots 3 and 5.
    sViewsWithIds.put(2131296888, 2);
  }

  public long dirtyFlags=-1;

  public ListSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }

  private ListSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The root at slot 0 is passed as containerLayout, and no fields are observed.
    super(bindingComponent, root, 0, (QMUIConstraintLayout) bindings[0], (RecyclerView) bindings[2], (AppCompatTextView) bindings[1]);
    this.containerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true only before the first pass has cleared the initial bit 0x1.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so a pass only resets the flags.
        this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so nothing can change.
    return false;
  }
}
