/*
 * Binds a panel with a title text and a list inside a QMUIConstraintLayout root, with no bound
 * variables. The constructor maps three slots, passes the root, list and title to the superclass,
 * tags the root with this binding and sets one dirty bit. The scheduled executeBindings only
 * clears that bit, which ends hasPendingBindings returning true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.R;

public class ListPanelBinding2 extends RecyclerBinding3 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 is the root root, so 3 entries cover these two ids.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.list_view, 2);
  }

public long mDirtyFlags = -1L;

  public ListPanelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
  }
  private ListPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is list_view and slot 1 is title_text, per the table above, so the list is passed
    // before the title.
    super(bindingComponent, root, 0, (QMUIConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.root.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
