/*
 * Declares view holders for a loading button layout plus an int count. The constructor stores the
 * eight views it is given, and setCount is left abstract for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

public abstract class LoadingButtonBinding extends ViewDataBinding {

  /**
   * Holds the count for subclasses; nothing in this class reads or writes it.
   */
  public int mCount;

  public final MyRoundButton roundButton;

  public final MyAlphaImgButton imageButton;

  public final OWLoadingView loadingView;

  public final ProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;

  public final ConstraintLayout contentLayout;

  /**
   * Views are matched by position; contentLayout comes third here but is declared last, so callers
   * must follow the argument order, not the field order.
   */
  public LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRoundButton roundButton, MyAlphaImgButton imageButton,
      ConstraintLayout contentLayout, OWLoadingView loadingView,
      ProgressBar progressBar, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundButton = roundButton;
    this.imageButton = imageButton;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
  }

  public abstract void setCount(int count);
}
