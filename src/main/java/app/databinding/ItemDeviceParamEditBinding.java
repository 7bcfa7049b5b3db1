package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

public abstract class ItemDeviceParamEditBinding extends ViewDataBinding {

  public DeviceParamListItem mItem;

  public final AppCompatImageView iconView;

  public final ConstraintLayout contentLayout;

  public final ExpandableTextView expandableText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView valueText;

  public final AppCompatEditText editText;

  public ItemDeviceParamEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Barrier barrier2, TextView guideline, AppCompatImageView iconView,
      ConstraintLayout contentLayout, ExpandableTextView expandableText,
      AppCompatTextView nameText, AppCompatTextView valueText,
      AppCompatEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.editText = editText;
  }

  public abstract void setItem(DeviceParamListItem item);
}
