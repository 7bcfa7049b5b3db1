/*
 * Abstract data-binding class for a list row with a root ConstraintLayout and a name text view,
 * stored once by the constructor; its one variable, a RegisterItem model, is held in mItemModel
 * and set through an abstract setter a generated subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public abstract class ItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView nameView;

  public RegisterItem mItemModel;

  public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameView = nameView;
  }

  public abstract void setItemModel(RegisterItem itemModel);
}
