/*
 * Holds the views of a screen with a back button, a refresh layout around a list and several text
 * views. It keeps no model and has no setter, so it only gives typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  public final RelativeLayout buttonLayout;

  public final ConstraintLayout container;

  public final TextView textView5;

  public final AppCompatTextView textView6;

  /**
   * The parameters arrive in an order that differs from the field declarations. titleText,
   * subtitleText and textView5 are plain TextViews while textView6 is an AppCompatTextView, so
   * callers must pass views of those exact types in that order.
   */
  public RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton backButton, RelativeLayout buttonLayout, ConstraintLayout container,
      EmptyRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView titleText,
      TextView subtitleText, TextView textView5, AppCompatTextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  public final MyAlphaImgButton backButton;

  public final EmptyRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView titleText;

  public final TextView subtitleText;
}
