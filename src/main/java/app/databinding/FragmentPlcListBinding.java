/*
 * Binds a layout with a title bar, two buttons, a title, a list and an empty-state text, and
 * declares no observable variables. The constructor maps the views into slots, hands them to the
 * superclass, tags the root with this binding and schedules one rebind. executeBindings only
 * clears the dirty flag, so hasPendingBindings is true from construction until that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class FragmentPlcListBinding extends ContentListBinding {
  /**
   * Maps each layout view id to its slot in the bindings array; slot 0 is the root, so 7 slots are
   * requested.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.left_button, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.right_button, 4);
    sViewsWithIds.put(R.id.list_view, 5);
    sViewsWithIds.put(R.id.empty_text, 6);
  }

public long mDirtyFlags = -1L;

  public FragmentPlcListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }
  private FragmentPlcListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the slot numbers in the table, for example slot 5 (list_view) becomes the
    // EmptyRecyclerView.
    super(bindingComponent, root, 0, (MyAlphaImgButton) bindings[2], (ConstraintLayout) bindings[1], (EmptyRecyclerView) bindings[5], (TextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding is how the library finds the binding again from the view.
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
