/*
 * Declares an abstract binding that holds a panel's views: a close button and close text, panel
 * and title layouts, two guidelines, a list and a title. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding and stores each view in a final
 * field. No bound variables are declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class PanelBinding extends ViewDataBinding {
  @NonNull
  public final MyAlphaImgButton closeButton;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final RecyclerView panelList;

  @NonNull
  public final AppCompatTextView panelTitle;

  public final ConstraintLayout titleLayout;

  public final Guideline topFlag;

  public final Guideline bottomFlag;

  public final DrawableRightTextView closeText;

  /**
   * Arguments are matched by position, and this order differs from the field order, so callers
   * must follow it exactly.
   */
  public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton closeButton, ConstraintLayout panelLayout, ConstraintLayout titleLayout,
      Guideline topFlag, Guideline bottomFlag, RecyclerView panelList, AppCompatTextView panelTitle,
      DrawableRightTextView closeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.panelLayout = panelLayout;
    this.panelList = panelList;
    this.panelTitle = panelTitle;
    this.titleLayout = titleLayout;
    this.topFlag = topFlag;
    this.bottomFlag = bottomFlag;
    this.closeText = closeText;
  }
}
