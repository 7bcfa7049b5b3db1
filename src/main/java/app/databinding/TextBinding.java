/*
 * Keeps a row's left and right text views and its title and value strings. Each string is stored
 * through its own abstract setter, left to the subclass, and both are protected without getters.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Views and texts of a title/value row (bound by TextBindingImpl). */
public abstract class TextBinding extends ViewDataBinding {

  protected String mTitle;

  protected String mValue;

  public final AppCompatTextView leftView;

  public final AppCompatTextView rightView;

  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView leftView,
      AppCompatTextView rightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.rightView = rightView;
  }

  public abstract void setTitle(String title);

  public abstract void setValue(String value);
}
