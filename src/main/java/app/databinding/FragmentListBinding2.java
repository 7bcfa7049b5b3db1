/*
 * Binds a list page layout whose views carry no data: the constructor maps the layout into six
 * slots, hands five views to the base class and schedules one rebind. That rebind only clears the
 * dirty state. No observable fields are registered, so a pending rebind is the only state, and it
 * ends after the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class FragmentListBinding2 extends ListPageBinding3 {

  /**
   * Maps view ids to slot indexes in the bindings array; slot 0 is the layout root, so indexes
   * start at 1 and mapBindings needs six slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.conversion_button,1);
    sViewsWithIds.put(R.id.bottom_layout,2);
    sViewsWithIds.put(R.id.title_text,3);
    sViewsWithIds.put(R.id.mRecyclerView,4);
    sViewsWithIds.put(R.id.readme_text,5);
  }

  public long mDirtyFlags = -1;


  public FragmentListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
  }

  private FragmentListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MyAlphaImgButton) bindings[1], (ConstraintLayout) bindings[2], (EmptyRecyclerView) bindings[4], (TextView) bindings[5], (AppCompatTextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag( null);
    root.setTag( androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x2 is the invalidate-all bit; while it is set, hasPendingBindings reports true until
      // executeBindings clears it.
      this.mDirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
