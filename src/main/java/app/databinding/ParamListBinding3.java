/*
 * Abstract data-binding class for a parameter list screen: a back button, title, a RecyclerView,
 * top, bottom and content layouts, four MultiLineLeftTextView cells and two footer texts, each
 * stored once by the constructor. Three ParamBean variables live in public fields and change only
 * through abstract setters that a generated subclass implements, which is where any binding of
 * those beans to the views happens.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ParamListBinding3 extends ViewDataBinding {
  public final MyAlphaImgButton backButton;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;

  public final MultiLineLeftTextView leftTextView;

  public final MultiLineLeftTextView rightTextView;

  /**
   * This class assigns none of the three bean fields, so they stay null unless subclass code sets
   * them.
   */
  public ParamBean mParamBeanFirst;

  public ParamBean mParamBeanSecond;

  public ParamBean mParamBeanThird;

  public final AppCompatTextView footerView2;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout topLayout;

  public final QMUIConstraintLayout contentLayout;

  public final MultiLineLeftTextView rightSubTextView;

  public final MultiLineLeftTextView leftSubTextView;

  public final AppCompatTextView footerView;

  /**
   * footerView2 is the first parameter though declared late among the fields; a subclass passes
   * views by this parameter order, and since several parameters share a type, a swap would compile
   * and misplace views.
   */
  public ParamListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView footerView2, MyAlphaImgButton backButton, ConstraintLayout bottomLayout,
      ConstraintLayout topLayout, QMUIConstraintLayout contentLayout, RecyclerView recyclerView,
      MultiLineLeftTextView rightSubTextView, MultiLineLeftTextView leftSubTextView,
      AppCompatTextView titleView, AppCompatTextView footerView, MultiLineLeftTextView leftTextView,
      MultiLineLeftTextView rightTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
    this.footerView2 = footerView2;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.rightSubTextView = rightSubTextView;
    this.leftSubTextView = leftSubTextView;
    this.footerView = footerView;
  }

  public abstract void setParamBeanFirst(ParamBean paramBeanFirst);

  public abstract void setParamBeanSecond(ParamBean paramBeanSecond);

  public abstract void setParamBeanThird(ParamBean paramBeanThird);
}
