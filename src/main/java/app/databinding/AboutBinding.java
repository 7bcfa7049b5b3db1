/*
 * Holds the views of one inflated layout as final fields, so callers reach them without
 * findViewById. The fields are set once, in the constructor, and never change. It declares no
 * layout variables or binding logic and leaves those to a subclass.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

/** Views of the about screen (bound by ActionPanelBinding). */
public abstract class AboutBinding extends ViewDataBinding {

  public final MyRoundButton secondButton;

  public final MyRoundButton thirdButton;

  public final AppCompatImageView logoImage;

  /**
   * The controls differ in type: firstButton is a MyAlphaImgButton, while secondButton and
   * thirdButton are MyRoundButton views.
   */
  public final MyAlphaImgButton firstButton;

  public final QMUILinearLayout buttonLayout;

  public final ConstraintLayout titleLayout;

  public final AppCompatTextView contentText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView versionText;

  public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRoundButton secondButton,
      MyRoundButton thirdButton,
      AppCompatImageView logoImage,
      MyAlphaImgButton firstButton,
      QMUILinearLayout buttonLayout,
      ConstraintLayout titleLayout,
      AppCompatTextView contentText,
      AppCompatTextView titleText,
      AppCompatTextView versionText) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.logoImage = logoImage;
    this.firstButton = firstButton;
    this.buttonLayout = buttonLayout;
    this.titleLayout = titleLayout;
    this.contentText = contentText;
    this.titleText = titleText;
    this.versionText = versionText;
  }
}
