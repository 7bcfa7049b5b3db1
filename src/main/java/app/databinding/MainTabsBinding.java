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

import app.model.RecyclerPropValue;
import app.model.RegisterItem;

public abstract class MainTabsBinding extends ViewDataBinding {
  public RegisterItem mLayoutStyle;

  public RegisterItem mLayout;

  public RegisterItem mDeviceState;

  public RecyclerPropValue mRecyclerViewStyle;

  public RegisterItem mControlPanel;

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
  }

  public abstract void setLayoutStyle(RegisterItem layoutStyle);

  public abstract void setLayout(RegisterItem layout);

  public abstract void setDeviceState(RegisterItem deviceState);

  public abstract void setRecyclerViewStyle(RecyclerPropValue recyclerViewStyle);

  public abstract void setControlPanel(RegisterItem controlPanel);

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
