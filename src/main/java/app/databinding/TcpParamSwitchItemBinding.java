/*
 * Binds a TcpRodParamListItem to a switch row: the label shows the parameter's resolved name, and
 * the switch is checked when the parameter's value matches a key of its rule map. setItem
 * registers the item as observable field 0, and each rebind registers its parameter as field 1. A
 * whole-object change to either sets bit 0x1 or 0x2 and requests a rebind. executeBindings
 * snapshots and clears the flags and writes both views when any of 0x1, 0x2 or 0x4 is set.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.TcpParamBean;
import com.zenlelia.powerinsight.bean.TcpRodParamListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.StringResolver;

public class TcpParamSwitchItemBinding extends TcpRodSwitchItemBinding {

  public long mDirtyFlags = -1;


  public TcpParamSwitchItemBinding(DataBindingComponent bindingComponent, View root) {
    // All three views are tagged, so mapBindings needs no id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
  }

  private TcpParamSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (Switch) bindings[2], (AppCompatTextView) bindings[1]);
    this.rootLayout.setTag( null);
    this.switchView.setTag( null);
    this.labelView.setTag( null);
    root.setTag( androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x4 is the invalidate-all bit, so the first pass writes both views.
      this.mDirtyFlags = 0x4L;
    }
    this.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    TcpRodParamListItem item = this.item;
    TcpParamBean param = null;
    String textString = null;
    String name = null;
    boolean nameEmpty = false;
    byte[] newValue = null;
    if ((dirtyFlags & 0x7L) != 0L) {

        if (item != null) {
          // read item.newValue
          newValue = item.getNewValue();
          // read item.param
          param = item.getParam();
        }
      // Each pass moves the field 1 listener to the item's current parameter; a null item leaves
      // param null and field 1 unobserved.
      updateRegistration(1, param);


        if (param != null) {
          // read item.param.name
          name = param.getName();
        }

      nameEmpty = TextUtils.isEmpty(name);
      // Bit 0x8 marks a non-empty name and 0x10 an empty one; only 0x8 gates the resource lookup
      // below.
      if ((dirtyFlags & 0x7L) != 0) {
        if (nameEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    String valueString =null;
    if ((dirtyFlags & 0x8L) != 0L) {

      valueString = StringResolver.getResourceString(mRoot.getContext(),name);
    }
    if ((dirtyFlags & 0x7L) != 0L) {

      // Example: a name of "" sets 0x10, so the lookup is skipped and the label is set to "".
      textString = nameEmpty ? "" : valueString;
    }

    if ((dirtyFlags & 0x7L) != 0L) {
      Switch s = switchView;
      String originalResult = "";
      try {
        // With no new bytes, the result of getValue() is compared; when newValue is set,
        // getValue(newValue) is compared instead.
        originalResult = newValue==null?param.getValue():param.getValue(newValue);
      } catch (Exception e) {
        // an unreadable value leaves the switch compared against ""
      }
      // the second rule key stands for the "on" state
      if (param.getRule().keySet().toArray()[1].toString().equals(originalResult)) {
        s.setChecked(true);
      } else {
        s.setChecked(false);
      }
      TextViewBindingAdapter.setText(this.labelView, textString);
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
    switch (localFieldId) {
      case 0:
        return (boolean) onChangeItem((TcpRodParamListItem) object, fieldId);
      case 1:
        return (boolean) onChangeItemParam((TcpParamBean) object, fieldId);
      default:
        break;
    }
    return false;
  }

  private boolean onChangeItem(TcpRodParamListItem item, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default: {
        break;
      }
    }
    return false;
  }

  /**
   * Only field id 0 on the parameter sets bit 0x2; any other field id is ignored.
   */
  private boolean onChangeItemParam(TcpParamBean param, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 0x2L;
        }
        return true;
      }
      default: {
        break;
      }
    }
    return false;
  }

  @Override
  public void setItem(TcpRodParamListItem item) {
    this.updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(41);
    super.requestRebind();
  }
}
