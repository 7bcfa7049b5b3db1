/*
 * Shows a RegisterItem in a status row: its label in titleText, and its value text combined with
 * its hint in subtitleText. setItem registers the item as observable field 0, so a new item or a
 * whole-item change sets bit 0x1 and requests a rebind. executeBindings reads and clears the flags
 * and rewrites both texts when bit 0x1 or the initial bit 0x2 is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import strings.StringDecoder;
import app.format.StringFormatter;

public class ItemInfoTextBinding extends StatusItemBinding {
  public long mDirtyFlags = -1;


  public ItemInfoTextBinding(DataBindingComponent bindingComponent, View root) {
    // Every view here carries a binding tag, so no id table is needed and mapBindings fills all
    // three slots from the tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
  }

  private ItemInfoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag( null);
    this.titleText.setTag( null);
    this.subtitleText.setTag( null);
    root.setTag( androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      this.mDirtyFlags = 2L;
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
    RegisterItem item = this.item;
    String itemDesc = null;
    String itemName = null;
    boolean empty = false;
    String itemUnit = null;
    if ((dirtyFlags & 3L) != 0L) {

        if (item != null) {
          // read item.valueText
          itemDesc = item.getValueText();
          // read item.label
          itemName = item.getLabel();
          // read item.hint
          itemUnit = item.getHint();
        }

      // Bits 0x4 and 0x8 record whether the value text was present or null; this method does not
      // read them again.
      empty = (itemDesc) == (null);
      if ((dirtyFlags & 3L) != 0) {
        if (empty) {
            dirtyFlags |= 8L;
        }
        else {
            dirtyFlags |= 4L;
        }
      }
    }
    String valueString =null;
    long dirtyFlagsA = dirtyFlags & 3L;
    if (dirtyFlagsA !=0L) {
      // A null value text is replaced by a decoded fallback before it is passed, with the hint, to
      // StringFormatter.concat. With a null item, the label, value and hint all stay null and
      // empty is true.
      String itemValue = empty ? StringDecoder.decode(new byte[]{}, new byte[]{}) : itemDesc;
      valueString = StringFormatter.concat(itemValue, itemUnit);
    }

    if (dirtyFlagsA != 0L) {
      TextViewBindingAdapter.setText(this.titleText, itemName);
      TextViewBindingAdapter.setText(this.subtitleText, valueString);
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
        return (boolean) onChangeItem((RegisterItem) object, fieldId);
      default:
        break;
    }
    return false;
  }

  /**
   * Only field id 0 marks the item dirty; any other field id from the item returns false and
   * triggers no rebind.
   */
  private boolean onChangeItem(RegisterItem item, int fieldId) {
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

  @Override
  public void setItem(RegisterItem item) {
    this.updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(13);
    super.requestRebind();
  }
}
