/*
 * Holds the views of a screen with tabs, a view pager, a list, buttons and several text views,
 * plus five model slots and abstract setters for subclasses. The constructor only stores the views
 * it is given. Many of them are stored under names other than their parameter names, so the
 * argument order alone ties each view to its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import app.model.RecordListValue;
import app.model.RegisterItem;

public abstract class MainTabsBinding extends ViewDataBinding {
  /**
   * bottomLayout, footerLayout, headerLayout and listLayout are typed as RegisterItem, while
   * emptyLayout alone is a RecordListValue, the type that setEmptyState takes.
   */
  public RegisterItem bottomLayout;

  public RegisterItem footerLayout;

  public RegisterItem headerLayout;

  public RecordListValue emptyLayout;

  public RegisterItem listLayout;

  public final QMUIConstraintLayout tab1;

  public final QMUIConstraintLayout tab2;

  public final ConstraintLayout recyclerViewLayout;

  public final LinearLayout paramCategoryContainer;

  public final ConstraintLayout controlPanelContainer;

  /**
   * Typed as a plain TextView, unlike the other text views, which are AppCompatTextView.
   */
  public final TextView activityMainTabsViewTitle5;

  /**
   * Renames to keep in mind when changing the argument order: the icon goes to iconImage,
   * activityMainTabsViewTitle to titleText, and appCompatTextView11, 12, 13 and 15 to countText,
   * statusText, addressText and actionText. counterText goes to selectText, textView9 to
   * cancelText and totalText to confirmText.
   */
  public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView activityMainTabsViewIcon, MyAlphaImgButton backButton,
      MyAlphaImgButton settingsButton, QMUIConstraintLayout tab1, QMUIConstraintLayout tab2,
      ConstraintLayout recyclerViewLayout, LinearLayout paramCategoryContainer,
      ConstraintLayout controlPanelContainer, RecyclerView recyclerView, TabLayout tabLayout,
      AppCompatTextView activityMainTabsViewTitle, AppCompatTextView appCompatTextView11,
      AppCompatTextView appCompatTextView12, AppCompatTextView appCompatTextView13,
      TextView activityMainTabsViewTitle5, AppCompatTextView appCompatTextView15,
      AppCompatTextView counterText, AppCompatTextView textView9, AppCompatTextView totalText,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = activityMainTabsViewIcon;
    this.backButton = backButton;
    this.settingsButton = settingsButton;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = activityMainTabsViewTitle;
    this.countText = appCompatTextView11;
    this.statusText = appCompatTextView12;
    this.addressText = appCompatTextView13;
    this.actionText = appCompatTextView15;
    this.selectText = counterText;
    this.cancelText = textView9;
    this.confirmText = totalText;
    this.viewPager = viewPager;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.recyclerViewLayout = recyclerViewLayout;
    this.paramCategoryContainer = paramCategoryContainer;
    this.controlPanelContainer = controlPanelContainer;
    this.activityMainTabsViewTitle5 = activityMainTabsViewTitle5;
  }

  /**
   * The five setters have no body here; what each one stores and redraws is up to the subclass.
   */
  public abstract void setBottom(RegisterItem bottom);

  public abstract void setFooter(RegisterItem footer);

  public abstract void setHeader(RegisterItem header);

  public abstract void setEmptyState(RecordListValue emptyState);

  public abstract void setList(RegisterItem list);

  public final AppCompatImageView iconImage;

  public final MyAlphaImgButton backButton;

  public final MyAlphaImgButton settingsButton;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView countText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView selectText;

  public final AppCompatTextView cancelText;

  public final AppCompatTextView confirmText;

  public final ViewPager2 viewPager;
}
