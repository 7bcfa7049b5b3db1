package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.NamedItem;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {

  public NamedItem mItem;

  public final AppCompatImageView imageView;

  public final QMUIConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, QMUIConstraintLayout rootLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setItem(NamedItem item);
}
