/*
 * Holds the views of one parameter row (a label, a value text, a unit text, a switch and the row
 * layout), plus a DeviceParamListItem field and the abstract setItem that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class DeviceParamBinding4 extends ViewDataBinding {
  public DeviceParamListItem mItem;

  public final Barrier barrier7;

  /**
   * valueEdit is stored as valueText and is typed as a plain TextView, and valueToggle is stored
   * as toggle; the other views keep their parameter names, so the argument order decides which
   * view lands in which field.
   */
  public DeviceParamBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier7, TextView valueEdit, ConstraintLayout rowLayout, Switch valueToggle,
      AppCompatTextView labelText, AppCompatTextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueText = valueEdit;
    this.rowLayout = rowLayout;
    this.toggle = valueToggle;
    this.labelText = labelText;
    this.unitText = unitText;
    this.barrier7 = barrier7;
  }

  public abstract void setItem(DeviceParamListItem item);

  public final TextView valueText;

  public final ConstraintLayout rowLayout;

  public final Switch toggle;

  public final AppCompatTextView labelText;

  public final AppCompatTextView unitText;
}
