/*
 * Finds nine views by id in an inflated tree and passes them to RefreshListBinding3. It binds no
 * data, so executeBindings only clears the initial dirty bit 0x1, after which hasPendingBindings
 * reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class RefreshListBindingImpl extends RefreshListBinding3 {
  /**
   * Maps each of the nine view ids to slots 1 through 9 of the bindings array; slot 0 is the root,
   * and the size 10 passed to mapBindings covers slots 0 to 9.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296702, 1);
    sViewsWithIds.put(2131296615, 2);
    sViewsWithIds.put(2131297262, 3);
    sViewsWithIds.put(2131297256, 4);
    sViewsWithIds.put(2131297056, 5);
    sViewsWithIds.put(2131296901, 6);
    sViewsWithIds.put(2131296689, 7);
    sViewsWithIds.put(2131296888, 8);
    sViewsWithIds.put(2131297118, 9);
  }

  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
  }
  private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered for the parent: for example, slot 2 becomes the back button, slot 8
    // the list, slot 6 the refresh layout and slot 5 titleText. The 0 means no observed objects,
    // which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (com.zenlelia.powerinsight.widget.MyAlphaImgButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.zenlelia.powerinsight.widget.EmptyRecyclerView) bindings[8]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
