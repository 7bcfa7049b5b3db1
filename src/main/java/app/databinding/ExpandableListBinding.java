/*
 * Holds the views of an expandable list layout without binding any data to them. The constructor
 * maps six views, hands five to the parent and tags the root with this binding. executeBindings
 * only clears the pending flag, and since no local fields are registered, onFieldChange always
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ExpandableListBinding extends ExpandableBinding {
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      // Five ID-only views go to slots 1 to 5; slot 0 is the root.
      ids.put(2131296702, 1);
      sViewsWithIds.put(2131296615, 2);
      sViewsWithIds.put(2131297262, 3);
      sViewsWithIds.put(2131296513, 4);
      sViewsWithIds.put(2131297118, 5);
   }

   public ExpandableListBinding(DataBindingComponent component, View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 6, sViewsWithIds));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private ExpandableListBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Zero local fields means nothing is observed, which is why onFieldChange has no cases.
      super(component, root, 0, (ExpandableListView)bindings[4], (MyAlphaImgButton)bindings[2], (ConstraintLayout)bindings[1], (TextView)bindings[5], (AppCompatTextView)bindings[3]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Tagging the root with the binding lets it be found again from that view.
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Bit 2 is the initial pending mark, so hasPendingBindings reports true until the first
         // executeBindings.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      // With no expressions to evaluate, a binding pass only drops the pending bits.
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
