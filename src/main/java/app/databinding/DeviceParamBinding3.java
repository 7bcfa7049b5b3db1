/*
 * Binds one device-parameter row from a DeviceParamListItem and the RegisterItem param it holds.
 * The row shows the name, the label cut at a separator, a status line shown only when a hint
 * exists, and an edit field hinted with the value text and filled from the item's pending value.
 * Slot 0 observes the item and slot 1 the param. The param has no setter and is re-registered
 * inside executeBindings whenever the item's bits are dirty, so the listener follows whichever
 * param the item currently holds. Bit 0x4, seeded by the constructor, forces the first full bind.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.model.RegisterItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ChartBinder;
import strings.StringDecoder;
import text.TextBuilderHelper;

public class DeviceParamBinding3 extends DeviceParamItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only these three views are located by id. The other slots of the eight-view array are filled
    // by mapBindings from the layout itself.
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.barrier, 6);
    sViewsWithIds.put(R.id.hint, 7);
  }

  public long dirtyFlags = -1L;


  public DeviceParamBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeParamItem((DeviceParamListItem) variable, fieldId);
      case 1 :
        return onChangeParamItemParam((RegisterItem) variable, fieldId);
      default :
        return false;
    }
  }

  private boolean onChangeParamItem(DeviceParamListItem ParamItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 tracks the nested param. A whole-object change of it sets 0x2, which lies in the 0x7
   * mask and re-runs the full row bind.
   */
  private boolean onChangeParamItemParam(RegisterItem ParamItemParam, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setParamItem(DeviceParamListItem ParamItem) {
    updateRegistration(0, ParamItem);
    this.mParamItem = ParamItem;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final DeviceParamListItem paramItem = this.mParamItem;
    // Mask 0x7 covers the item bit 0x1, the param bit 0x2 and the initial bit 0x4. Every text and
    // visibility on the row is recomputed together under it.
    long itemDirty = dirtyFlags & 0x7L;
    short[] newValue;
    RegisterItem param;
    String name;
    String label;
    String valueText;
    boolean valueTextMissing;
    boolean labelHasSeparator;
    int statusVisibility;
    String statusText;
    // Bits from 0x8 upwards record which side of each conditional expression was taken.
    if (itemDirty != 0) {
      if (paramItem != null) {
        newValue = paramItem.getNewValue();
        param = paramItem.getParam();
      } else {
        newValue = null;
        param = null;
      }
      // Re-registering here moves slot 1's listener onto the param the item now returns, or drops
      // it when the param is null.
      updateRegistration(1, param);
      String hint;
      if (param != null) {
        hint = param.getHint();
        name = param.getName();
        label = param.getLabel();
        valueText = param.getValueText();
      } else {
        hint = null;
        name = null;
        label = null;
        valueText = null;
      }
      boolean hintEmpty = TextUtils.isEmpty(hint);
      String prefixedHint = StringDecoder.decode(new byte[]{}, new byte[]{}) + hint;
      valueTextMissing = valueText == null;
      if (itemDirty != 0) {
        dirtyFlags |= hintEmpty ? 0x100L : 0x80L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        // Bit 0x40 means a null value text, which makes the edit field's hint the decoded
        // fallback. Bit 0x20 keeps the real value text.
        dirtyFlags |= valueTextMissing ? 0x40L : 0x20L;
      }
      if (label != null) {
        labelHasSeparator = label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        labelHasSeparator = false;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        // Bit 0x10 chooses the label-before-separator branch and 0x8 the whole-label branch. The
        // block guarded by 0x18 runs only for the branch chosen here.
        dirtyFlags |= labelHasSeparator ? 0x10L : 0x8L;
      }
      // An empty or null hint hides the status view entirely with GONE, not just its text.
      statusVisibility = hintEmpty ? View.GONE : View.VISIBLE;
      StringBuilder builder = new StringBuilder().append(prefixedHint);
      statusText = TextBuilderHelper.build(new byte[]{-104}, new byte[]{-79, 80}, builder);
    } else {
      valueTextMissing = false;
      labelHasSeparator = false;
      statusVisibility = 0;
      statusText = null;
      newValue = null;
      param = null;
      name = null;
      label = null;
      valueText = null;
    }
    String labelBeforeSeparator;
    boolean separatorInLabel;
    if ((dirtyFlags & 0x18L) != 0) {
      if (paramItem != null) {
        param = paramItem.getParam();
      }
      updateRegistration(1, param);
      if (param != null) {
        label = param.getLabel();
      }
      if ((dirtyFlags & 0x10L) != 0) {
        // Under bit 0x10 the label is known to contain the separator, so indexOf is non-negative
        // and substring cannot fail. If the separator first appears at index 4, the first four
        // characters are kept.
        int separatorIndex = label != null ? label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0;
        if (label != null) {
          labelBeforeSeparator = label.substring(0, separatorIndex);
        } else {
          labelBeforeSeparator = null;
        }
      } else {
        labelBeforeSeparator = null;
      }
      long noSeparatorDirty = dirtyFlags & 0x8L;
      if (noSeparatorDirty != 0) {
        if (label != null) {
          // With an unchanged label this check repeats the one that set 0x8 and comes out false.
          // Bit 0x200 is then set and the whole label is shown.
          separatorInLabel = label.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
          separatorInLabel = false;
        }
        if (noSeparatorDirty != 0) {
          if (separatorInLabel) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      } else {
        separatorInLabel = false;
      }
    } else {
      labelBeforeSeparator = null;
      separatorInLabel = false;
    }
    long bindDirty = dirtyFlags & 0x7L;
    // When the items are dirty, a null value text falls back to a decoded string. Otherwise the
    // value text itself becomes the input's hint.
    String valueHint = bindDirty != 0 ? valueTextMissing ? StringDecoder.decode(new byte[]{}, new byte[]{}) : valueText : null;
    String labelHead;
    if ((dirtyFlags & 0x400L) != 0) {
      int separatorIndex = label != null ? label.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) : 0;
      if (label != null) {
        labelHead = label.substring(0, separatorIndex);
      } else {
        labelHead = null;
      }
    } else {
      labelHead = null;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      if (separatorInLabel) {
        label = labelHead;
      }
    } else {
      label = null;
    }
    // The separator case overrides the label last, so text before the separator wins over the
    // whole label when bit 0x10 was chosen.
    if (bindDirty != 0) {
      if (labelHasSeparator) {
        label = labelBeforeSeparator;
      }
    } else {
      label = null;
    }
    if (bindDirty != 0) {
      TextViewBindingAdapter.setText(this.nameView, name);
      TextViewBindingAdapter.setText(this.subtitleView, label);
      TextViewBindingAdapter.setText(this.statusView, statusText);
      this.statusView.setVisibility(statusVisibility);
      this.valueInput.setHint(valueHint);
      // The pending short[] value and the param are handed to ChartBinder.setEditTextValue
      // together, so the input is refreshed in the same pass as its hint.
      ChartBinder.setEditTextValue(this.valueInput, newValue, param);
    }
  }

  private DeviceParamBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        ,(Barrier) bindings[6], (TextView) bindings[7], (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatEditText) bindings[2]);
    this.itemLayout.setTag(null);
    this.nameView.setTag(null);
    this.subtitleView.setTag(null);
    this.statusView.setTag(null);
    this.valueInput.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // 4 is bit 0x4 inside mask 0x7, so the first executeBindings fills every bound view of the
      // row.
      dirtyFlags = 4L;
    }
    requestRebind();
  }
}
