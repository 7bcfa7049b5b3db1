/*
 * Holds the views of one page-data item, a root layout and three text views, plus a RegisterItem
 * field and the abstract setPageData that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import app.model.RegisterItem;

public abstract class PageDataBinding extends ViewDataBinding {
  public RegisterItem mPageData;

  /**
   * dataTonsLabel is stored as titleText, dataTonsValue as subtitleText and textView4 as hintText.
   */
  public PageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout root, AppCompatTextView dataTonsLabel, AppCompatTextView dataTonsValue,
      AppCompatTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.titleText = dataTonsLabel;
    this.subtitleText = dataTonsValue;
    this.hintText = textView4;
  }

  public abstract void setPageData(RegisterItem pageData);

  public final QMUIConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView hintText;
}
