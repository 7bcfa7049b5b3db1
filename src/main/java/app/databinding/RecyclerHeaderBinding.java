/*
 * Wraps a header layout holding a RecyclerView and two text views, with no data expressions. The
 * constructor maps four views, passes them to the parent, tags the root with this binding and
 * marks bit 1 as pending. executeBindings only clears that bit, and with zero local fields
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class RecyclerHeaderBinding extends HeaderBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Three ID-only views take slots 1 to 3; slot 0 is the root.
      ids.put(2131297069, 1);
      sViewsWithIds.put(2131297185, 2);
      sViewsWithIds.put(2131296888, 3);
   }

   public RecyclerHeaderBinding(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 4, sViewsWithIds));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private RecyclerHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The root in slot 0 goes to the parent as its layout view, and its tag is cleared below.
      super(component, root, 0, (QMUIConstraintLayout)bindings[0], (RecyclerView)bindings[3], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2]);
      this.dirtyFlags = -1L;
      ((QMUIConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // hasPendingBindings stays true from here until the first executeBindings runs.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      // No expressions exist, so a pass only clears the pending bit.
      synchronized(this) {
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
