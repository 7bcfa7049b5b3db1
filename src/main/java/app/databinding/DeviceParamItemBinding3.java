/*
 * Binds one parameter row: a DeviceParamListItem drives a switch and two text views through bits
 * in dirtyFlags. setItem and the change callbacks set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then reads the item's new value and its RegisterItem
 * param and pushes the label, the unit and the switch state to the views. The item is watched as
 * local field 0 and its param as local field 1, so a change in either refreshes the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import app.ui.ChartBinder;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public class DeviceParamItemBinding3 extends DeviceParamBinding4 {
   /**
    * Pairs views that have IDs but no binding expression with their slot in the bindings array;
    * slots 4 and 5 receive the barrier and the plain TextView handed to the parent.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Bit 1 marks the item, bit 2 its param and bit 16 the first bind; executeBindings acts only
    * when one of these three (mask 0x13) is set.
    */
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131296357, 4);
      sViewsWithIds.put(2131296456, 5);
   }


   public DeviceParamItemBinding3(DataBindingComponent component, View root) {
      // Six slots: the root at 0, the bound views at 1 to 3 and the two ID-only views at 4 and 5.
      this(component, root, ViewDataBinding.mapBindings(component, root, 6, sViewsWithIds));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private DeviceParamItemBinding3(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 2, (Barrier)bindings[4], (TextView)bindings[5], (ConstraintLayout)bindings[0], (Switch)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rowLayout.setTag((Object)null);
      this.toggle.setTag((Object)null);
      this.labelText.setTag((Object)null);
      this.unitText.setTag((Object)null);
      // Storing the binding under the dataBinding tag lets it be looked up again from the root
      // view.
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Bit 16 makes the first pass run with no item set, so the texts start as null and the
         // switch is set from a null value and a null param.
         this.dirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      DeviceParamListItem item = this.mItem;
      // Example: after setItem alone, dirty is 1 and 1 & 0x13 is 1, so the row refreshes; with no
      // bit of the mask set, the views are left untouched.
      long itemDirty = dirty & 0x13L;
      short[] newValue = null;
      RegisterItem param;
      String unit;
      String label;
      if (itemDirty != 0L) {
         if (item != null) {
            newValue = item.getNewValue();
            param = item.getParam();
         } else {
            newValue = null;
            param = null;
         }

         // The param is registered again on each pass, so the listener follows whichever param the
         // item now returns, including null when there is no item.
         this.updateRegistration(1, param);
         if (param != null) {
            label = param.getLabel();
            unit = param.getUnit();
         } else {
            unit = null;
            label = null;
         }
      } else {
         label = null;
         param = null;
         unit = null;
      }

      if (itemDirty != 0L) {
         // ChartBinder derives the switch state from the new value array together with the param;
         // either may be null here.
         ChartBinder.setSwitchState(this.toggle, newValue, param);
         TextViewBindingAdapter.setText(this.labelText, label);
         TextViewBindingAdapter.setText(this.unitText, unit);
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
      if (localFieldId != 0) {
         // Field 0 is the item and field 1 its param; any other local field id reports no change.
         return localFieldId != 1 ? false : this.onChangeParam((RegisterItem)object, fieldId);
      } else {
         return this.onChangeItem((DeviceParamListItem)object, fieldId);
      }
   }

   @Override
   public void setItem(DeviceParamListItem item) {
      this.updateRegistration(0, item);
      this.mItem = item;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(41);
      this.requestRebind();
   }

   private boolean onChangeItem(DeviceParamListItem item, int fieldId) {
      // Only fieldId 0 marks the item dirty and returns true; any other field id leaves the flags
      // alone.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeParam(RegisterItem param, int fieldId) {
      // Sets bit 2, so the next pass re-reads the label, the unit and the switch state from the
      // param.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }
}
