/*
 * Holds a list, a title text and an optional subtitle for a header, with one constructor per view
 * set; the first extra view, a layout or a button, is kept in boundView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class HeaderBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout layout, RecyclerView recyclerView, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView = layout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * This form has no subtitle view, so subtitleText is null here; code that may get either form
   * must check it before use.
   */
  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton button, ConstraintLayout layout, RecyclerView list,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boundView = button;
    this.recyclerView = list;
    this.titleText = textView;
    this.subtitleText = null;
  }

  /**
   * Typed as Object because it holds a layout from the first constructor and a button from the
   * second, so it must be cast after a type check.
   */
  public final Object boundView;
}
