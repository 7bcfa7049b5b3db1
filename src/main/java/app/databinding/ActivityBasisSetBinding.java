/*
 * Gives a settings screen typed access to its views and to five register items that a subclass
 * binds into them. The view fields are final and are filled once by the constructor. The five
 * items start out null and change only through the abstract setters, which a subclass implements.
 * A caller therefore sets each item after inflation and reaches the views through the public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;
import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

/** Views and register items of the basic settings screen (bound by DetailScreenBinding). */
public abstract class ActivityBasisSetBinding extends ViewDataBinding {

  /**
   * Protected, so code outside the package and its subclasses reaches the items only through the
   * setters.
   */
  protected RegisterItem firstParam;

  protected RegisterItem secondParam;

  protected RegisterItem thirdParam;

  protected RegisterItem fourthParam;

  protected RegisterItem fifthParam;

  /**
   * The barriers position other views from the edge of a group of views and carry no data.
   */
  public final Barrier barrier;

  public final Barrier barrier2;

  public final Barrier barrier3;

  public final MyRoundButton readButton;

  public final MyRoundButton writeButton;

  public final View divider;

  public final View divider2;

  public final MyAlphaImgButton backButton;

  public final ConstraintLayout fourthParamLayout;

  public final ConstraintLayout buttonLayout;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout titleLayout;

  public final ProgressBar headerProgressBar;

  public final ProgressBar extraProgressBar;

  public final ProgressBar detailProgress;

  public final RecyclerForScrollView paramList;

  public final ScrollView contentLayout;

  public final AppCompatTextView summaryTextView;

  public final AppCompatTextView menuText;

  public final AppCompatTextView detailTextView;

  public final AppCompatTextView extraValueView;

  public final AppCompatTextView extraHintView;

  public final AppCompatTextView footerTextView;

  public final AppCompatTextView headerHintView;

  public final AppCompatTextView headerValueView;

  /**
   * refreshButton and menuButton are AppCompatTextView fields despite their names, so callers get
   * only TextView methods on them.
   */
  public final AppCompatTextView refreshButton;

  public final AppCompatTextView menuButton;

  public final DrawableRightTextView titleText;

  /**
   * Takes each view in the same order as the fields it fills; several parameters share a type, so
   * a swapped argument would compile and store the wrong view.
   */
  public ActivityBasisSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier,
      Barrier barrier2,
      Barrier barrier3,
      MyRoundButton readButton,
      MyRoundButton writeButton,
      View divider,
      View divider2,
      MyAlphaImgButton backButton,
      ConstraintLayout fourthParamLayout,
      ConstraintLayout buttonLayout,
      ConstraintLayout rootLayout,
      ConstraintLayout titleLayout,
      ProgressBar headerProgressBar,
      ProgressBar extraProgressBar,
      ProgressBar detailProgress,
      RecyclerForScrollView paramList,
      ScrollView contentLayout,
      AppCompatTextView summaryTextView,
      AppCompatTextView menuText,
      AppCompatTextView detailTextView,
      AppCompatTextView extraValueView,
      AppCompatTextView extraHintView,
      AppCompatTextView footerTextView,
      AppCompatTextView headerHintView,
      AppCompatTextView headerValueView,
      AppCompatTextView refreshButton,
      AppCompatTextView menuButton,
      DrawableRightTextView titleText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.readButton = readButton;
    this.writeButton = writeButton;
    this.divider = divider;
    this.divider2 = divider2;
    this.backButton = backButton;
    this.fourthParamLayout = fourthParamLayout;
    this.buttonLayout = buttonLayout;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.headerProgressBar = headerProgressBar;
    this.extraProgressBar = extraProgressBar;
    this.detailProgress = detailProgress;
    this.paramList = paramList;
    this.contentLayout = contentLayout;
    this.summaryTextView = summaryTextView;
    this.menuText = menuText;
    this.detailTextView = detailTextView;
    this.extraValueView = extraValueView;
    this.extraHintView = extraHintView;
    this.footerTextView = footerTextView;
    this.headerHintView = headerHintView;
    this.headerValueView = headerValueView;
    this.refreshButton = refreshButton;
    this.menuButton = menuButton;
    this.titleText = titleText;
  }

  /**
   * Each setter is abstract: the subclass decides how the item is stored and which views it
   * updates, so calling one here only dispatches.
   */
  public abstract void setFirstParam(RegisterItem item);

  public abstract void setSecondParam(RegisterItem item);

  public abstract void setThirdParam(RegisterItem item);

  public abstract void setFourthParam(RegisterItem item);

  public abstract void setFifthParam(RegisterItem item);
}
