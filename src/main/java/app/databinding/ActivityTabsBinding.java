/*
 * Declares the view references shared by tabbed screens. These are a header with a back button,
 * title, subtitle and dropdown text, plus a TabLayout and a ViewPager2 for the pages. Subclasses
 * such as ActivityHomeBinding map the inflated views and pass them to the constructor, which
 * stores each one in a final field for direct access.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ActivityTabsBinding extends ViewDataBinding  {

    public final MyAlphaImgButton backButton;
    public final ConstraintLayout contentLayout;
    public final TabLayout tabLayout;
    public final AppCompatTextView titleText;
    public final ViewPager2 viewPager;


    public final ConstraintLayout layout;

    public final AppCompatTextView tabTitle;

    public final AppCompatTextView subtitleText;

    public final DrawableRightTextView dropdownText;

    /**
     * Subclasses must follow this parameter order, not the field order. layout and contentLayout
     * are both ConstraintLayout, and three neighbouring text views share AppCompatTextView, so
     * swapped arguments would still compile.
     */
    public ActivityTabsBinding(Object bindingComponent, View root, int localFieldCount
         , MyAlphaImgButton backButton
         , ConstraintLayout contentLayout
         , ConstraintLayout layout
         , TabLayout tabLayout
         , AppCompatTextView tabTitle
         , AppCompatTextView titleText
         , AppCompatTextView subtitleText
         , DrawableRightTextView dropdownText
         , ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.layout = layout;
        this.tabTitle = tabTitle;
        this.subtitleText = subtitleText;
        this.dropdownText = dropdownText;
    }
}
