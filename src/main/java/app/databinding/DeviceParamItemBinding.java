/*
 * Abstract data-binding class for one device-parameter list item: name, subtitle, status and value
 * texts, an icon, an edit field for the value and a barrier, all stored once by the constructor.
 * Its single variable, a DeviceParamListItem, sits in mParamItem and changes only through the
 * abstract setParamItem that a generated subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class DeviceParamItemBinding extends ViewDataBinding {
  public final TextView valueView;

  public final AppCompatImageView iconView;

  public final ConstraintLayout itemLayout;

  public final AppCompatTextView nameView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView statusView;

  public final AppCompatEditText valueInput;

  public DeviceParamListItem mParamItem;

  /**
   * A constraint Barrier, which takes the position of the farthest edge among the views it
   * references.
   */
  public final Barrier endBarrier;

  /**
   * The barrier comes first in the parameters but is assigned last; the order only matters to
   * callers passing views by position.
   */
  public DeviceParamItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier endBarrier, TextView valueView, AppCompatImageView iconView,
      ConstraintLayout itemLayout, AppCompatTextView nameView, AppCompatTextView subtitleView,
      AppCompatTextView statusView, AppCompatEditText valueInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueView = valueView;
    this.iconView = iconView;
    this.itemLayout = itemLayout;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
    this.valueInput = valueInput;
    this.endBarrier = endBarrier;
  }

  public abstract void setParamItem(DeviceParamListItem paramItem);
}
