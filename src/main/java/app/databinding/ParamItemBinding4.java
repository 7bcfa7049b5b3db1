/*
 * Binds one ParamBean to a row of two text views. setParam or a change notice from the bean sets
 * bit 1, and the constructor sets bit 2. executeBindings derives a value text and a name text.
 * When the bean has a rule map, the value shown is the map's entry for the raw value, resolved
 * through StringResolver; otherwise it is the raw value. Either way the unit is joined on through
 * StringFormatter. The name is resolved through StringResolver, or left empty when the bean or its
 * name is null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.format.StringFormatter;
import app.ui.StringResolver;
import com.zenlelia.powerinsight.bean.ParamBean;

import java.util.Map;

public class ParamItemBinding4 extends ParamItemBinding3 {
   /**
    * Bit 1 marks the bean and bit 2 the first bind; the higher bits exist only on the local copy
    * inside executeBindings.
    */
   public long dirtyFlags;

   public ParamItemBinding4(DataBindingComponent component, View root) {
      // With no ID-only views the table is null, and the three slots hold the root and the two
      // bound views.
      this(component, root, ViewDataBinding.mapBindings(component, root, 3, null));
   }

   // Receives the views mapped from the layout; index 0 is the root.
   private ParamItemBinding4(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 1, (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.valueText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // First pass with no bean: titleText gets StringFormatter.concat(null, null) and
         // valueText gets empty text.
         this.dirtyFlags = 2L;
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

      ParamBean param = this.param;
      long paramDirty = dirty & 3L;
      int paramIsNull;
      String unitResName;
      Map<String, String> rule;
      int ruleIsNull;
      // Bits 0x4 to 0x80 record which branch each value below takes.
      if (paramDirty != 0L) {
         // paramIsNull chooses bit 8 or bit 4; bit 4 later gates reading the name.
         if (param == null) {
            paramIsNull = 1;
         } else {
            paramIsNull = 0;
         }

         if (paramDirty != 0L) {
            if (paramIsNull != 0) {
               dirty |= 8L;
            } else {
               dirty |= 4L;
            }
         }

         if (param != null) {
            unitResName = param.getUnitresname();
            rule = param.getRule();
         } else {
            unitResName = null;
            rule = null;
         }

         // No rule map chooses bit 0x20, which keeps the raw value; a map chooses bit 0x10, which
         // looks the value up.
         if (rule == null) {
            ruleIsNull = 1;
         } else {
            ruleIsNull = 0;
         }

         if ((dirty & 3L) != 0L) {
            if (ruleIsNull != 0) {
               dirty |= 0x20L;
            } else {
               dirty |= 0x10L;
            }
         }
      } else {
         paramIsNull = 0;
         ruleIsNull = 0;
         unitResName = null;
         rule = null;
      }

      String name;
      int nameIsNull;
      if ((4L & dirty) != 0L) {
         if (param != null) {
            name = param.getName();
         } else {
            name = null;
         }

         if (name == null) {
            nameIsNull = 1;
         } else {
            nameIsNull = 0;
         }
      } else {
         name = null;
         nameIsNull = 0;
      }

      String value;
      String ruleText;
      // One of 0x10 or 0x20 is always set when the bean is dirty, so the raw value is read on
      // every refresh.
      if ((dirty & 0x30L) != 0L) {
         value = param != null ? param.getValue() : null;
         if ((0x10L & dirty) != 0L) {
            // Example: a rule mapping "1" to k with value "1" resolves k against the root's
            // context; a value missing from the map passes a null key.
            String ruleKey = rule != null ? rule.get(value) : null;
            ruleText = StringResolver.getResourceString(this.getRoot().getContext(), ruleKey);
         } else {
            ruleText = null;
         }
      } else {
         ruleText = null;
         value = null;
      }

      long valueDirty = dirty & 3L;
      String valueWithUnit;
      if (valueDirty != 0L) {
         if (paramIsNull != 0) {
            // A null bean counts as a null name, so the name text is blanked further down.
            nameIsNull = 1;
         }

         // With a rule map the resolved text replaces the raw value; without one the raw value
         // stays.
         if (ruleIsNull == 0) {
            value = ruleText;
         }

         if (valueDirty != 0L) {
            if (nameIsNull != 0) {
               dirty |= 0x80L;
            } else {
               dirty |= 0x40L;
            }
         }

         // The unit resource name is appended after the value; either may be null.
         valueWithUnit = StringFormatter.concat(value, unitResName);
      } else {
         nameIsNull = 0;
         valueWithUnit = null;
      }

      String nameText;
      if ((dirty & 0x40L) != 0L) {
         // Bit 0x40 is set only when both the bean and its name are non-null, so the name is read
         // from the bean again here.
         String nameKey = param != null ? param.getName() : name;
         nameText = StringResolver.getResourceString(this.getRoot().getContext(), nameKey);
      } else {
         nameText = null;
      }

      long textDirty = dirty & 3L;
      if (textDirty != 0L) {
         if (nameIsNull != 0) {
            // A null bean or name yields empty text instead of a StringResolver result.
            nameText = "";
         }
      } else {
         nameText = null;
      }

      if (textDirty != 0L) {
         // titleText shows the value with its unit and valueText shows the resolved name.
         TextViewBindingAdapter.setText(this.titleText, valueWithUnit);
         TextViewBindingAdapter.setText(this.valueText, nameText);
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
      // Only local field 0, the bean, is observed.
      return localFieldId != 0 ? false : this.onChangeParam((ParamBean)object, fieldId);
   }

   private boolean onChangeParam(ParamBean param, int fieldId) {
      // Only fieldId 0 sets bit 1 and returns true; other field ids are ignored.
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setParam(ParamBean param) {
      this.updateRegistration(0, param);
      this.param = param;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(13);
      this.requestRebind();
   }
}
