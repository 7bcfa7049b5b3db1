/*
 * Abstract data-binding class for a status screen with back button, title, subtitle, value, unit
 * and hint texts, an alert icon and title, two labels and four container layouts, each stored once
 * in a final field by the constructor. Four RegisterItem variables, held in mModelFirst through
 * mModelFourth, change only through abstract setters that a generated subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import app.model.RegisterItem;

public abstract class StatusBinding extends ViewDataBinding {
  public final MyAlphaImgButton backButton;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView valueView;

  public final AppCompatTextView unitView;

  public final AppCompatTextView hintView;

  /**
   * This class assigns none of the four model fields; they stay null until subclass code sets
   * them.
   */
  public RegisterItem mModelFirst;

  public RegisterItem mModelSecond;

  public RegisterItem mModelThird;

  public RegisterItem mModelFourth;

  public final AppCompatImageView alertView;

  public final QMUIConstraintLayout constraintLayout13;

  public final ConstraintLayout constraintLayout12;

  public final ConstraintLayout constraintLayout120;

  public final ConstraintLayout constraintLayout121;

  public final AppCompatTextView alertTextTitle;

  public final AppCompatTextView labelView;

  public final AppCompatTextView labelTwo;

  /**
   * alertView comes first among the parameters though declared later; many parameters are
   * AppCompatTextView, so a subclass passing views in another order would compile and put them in
   * the wrong fields.
   */
  public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView alertView, MyAlphaImgButton backButton,
      QMUIConstraintLayout constraintLayout13, ConstraintLayout constraintLayout12,
      ConstraintLayout constraintLayout120, ConstraintLayout constraintLayout121,
      AppCompatTextView titleView, AppCompatTextView alertTextTitle,
      AppCompatTextView subtitleView, AppCompatTextView labelView, AppCompatTextView valueView,
      AppCompatTextView unitView, AppCompatTextView labelTwo, AppCompatTextView hintView) {
    // Passes the component, root and observable-variable count to ViewDataBinding before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.hintView = hintView;
    this.alertView = alertView;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayout120 = constraintLayout120;
    this.constraintLayout121 = constraintLayout121;
    this.alertTextTitle = alertTextTitle;
    this.labelView = labelView;
    this.labelTwo = labelTwo;
  }

  public abstract void setModelFirst(RegisterItem modelFirst);

  public abstract void setModelSecond(RegisterItem modelSecond);

  public abstract void setModelThird(RegisterItem modelThird);

  public abstract void setModelFourth(RegisterItem modelFourth);
}
