/*
 * Declares the views of a tabbed layout: a bottom navigation bar, a ViewPager2 content pager, a
 * header layout, title and subtitle texts and two image buttons. It also holds two RegisterItem
 * references. The constructor only stores the views, and both RegisterItem fields have abstract
 * setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.model.RegisterItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class MainTabsBinding2 extends ViewDataBinding {
   public final BottomNavigationView bottomNavigation;
   public final MyAlphaImgButton backupButton;
   public final MyAlphaImgButton menuButton;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;
   public final ViewPager2 contentPager;
   /**
    * Both RegisterItem fields start null and nothing in this class assigns them.
    */
   public RegisterItem backupViewModel;
   public RegisterItem viewModel;

   public final ConstraintLayout headerLayout;

   /**
    * headerLayout is passed right after rootLayout even though it is declared last, so callers
    * must follow the parameter order.
    */
   public MainTabsBinding2(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, MyAlphaImgButton backupButton, MyAlphaImgButton menuButton, ConstraintLayout rootLayout, ConstraintLayout headerLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, ViewPager2 contentPager) {
      super(bindingComponent, root, localFieldCount);
      this.bottomNavigation = bottomNavigation;
      this.backupButton = backupButton;
      this.menuButton = menuButton;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.contentPager = contentPager;
      this.headerLayout = headerLayout;
   }

   /**
    * The two RegisterItem values have separate setters, so either one can be replaced on its own.
    */
   public abstract void setViewModel(RegisterItem viewModel);

   public abstract void setBackupViewModel(RegisterItem backupViewModel);
}
