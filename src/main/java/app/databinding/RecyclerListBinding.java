/*
 * Wraps a layout whose one mapped child is a RecyclerView, binding no data. The constructor passes
 * that view to the parent, tags the root with this binding and sets bit 1 as pending.
 * executeBindings just clears the bit, and onFieldChange always returns false because no field is
 * observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding extends RecyclerBinding2 {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Slot 1 holds the RecyclerView; the root in slot 0 is not passed to the parent.
      ids.put(2131296888, 1);
   }

   public RecyclerListBinding(DataBindingComponent component, View root) {
      // Two slots: the root and the single ID-only view.
      this(component, root, ViewDataBinding.mapBindings(component, root, 2, sViewsWithIds));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private RecyclerListBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (RecyclerView)bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Clearing the flags is all a pass does, so hasPendingBindings reports false afterwards.
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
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
