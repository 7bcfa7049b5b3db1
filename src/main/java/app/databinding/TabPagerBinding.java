/*
 * Abstract base for a tabbed pager screen that declares no bound variables. Subclasses pass the
 * views, and this class exposes the back button, tabs, title, subtitle and ViewPager2 as public
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

abstract public class TabPagerBinding extends ViewDataBinding {

    public final MyAlphaImgButton backButton;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final ViewPager2 viewPager;


    /**
     * The MyAlphaImgButton argument, named actionButton, is stored as backButton. mRootLayout is
     * accepted but not stored.
     */
    public TabPagerBinding(Object localFieldCount, View root, int actionBtn,
                           MyAlphaImgButton actionButton,
                           ConstraintLayout mRootLayout,
                           TabLayout mTabLayout,
                           AppCompatTextView mTitleView,
                           AppCompatTextView mSubtitleView,
                           ViewPager2 mViewPager) {
        super(localFieldCount, root, actionBtn);

        this.backButton = actionButton;
        this.tabLayout = mTabLayout;
        this.titleView = mTitleView;
        this.subtitleView = mSubtitleView;
        this.viewPager = mViewPager;
    }
}
