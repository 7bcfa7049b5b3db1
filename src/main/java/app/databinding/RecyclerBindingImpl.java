/*
 * Binds a layout that holds one list view and has one observation slot, but writes nothing to the
 * views, because executeBindings only clears the dirty bits. A field notice with id 0 on slot 0
 * sets bit 0x1, and the constructor sets 0x2 so that a first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;

public class RecyclerBindingImpl extends RecyclerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the list view is found by id, at slot 1; slot 0 is the root layout, whose tag is
    // cleared in the constructor.
    sViewsWithIds.put(2131296888, 1);
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
  }
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeValueX((RegisterItem) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets a dirty bit and returns true; any other id is ignored.
   */
  private boolean onChangeValueX(RegisterItem ValueX, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPlanState(RegisterItem ValueX) {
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
