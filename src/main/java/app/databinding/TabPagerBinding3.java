/*
 * Abstract binding base for a screen with a back button, a title, a TabLayout and a ViewPager2. It
 * stores each view passed to its constructor in a public final field and declares no binding
 * variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class TabPagerBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  /**
   * Each argument lands in the field of the same name. rootLayout and titleText sit between the
   * button and the tabs in this parameter list.
   */
  public TabPagerBinding3(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MyAlphaImgButton backButton,
      final ConstraintLayout rootLayout, final TabLayout tabLayout, final AppCompatTextView titleText,
      final ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public final MyAlphaImgButton backButton;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;
}
