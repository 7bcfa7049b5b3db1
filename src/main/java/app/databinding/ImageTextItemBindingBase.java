/*
 * Keeps the views of an icon-and-text row in final public fields, each filled once by the
 * constructor after ViewDataBinding has taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Views and label of an icon-and-text row (bound by ImageTextItemBinding). */
public abstract class ImageTextItemBindingBase extends ViewDataBinding {

  /**
   * Protected with no getter in this class, so a subclass's setLabel has this field to keep the
   * label in.
   */
  protected String mLabel;

  public final TextView textView;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final ConstraintLayout mConstraintLayout3;

  public final AppCompatTextView mLabelView;

  public ImageTextItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView,
      AppCompatImageView firstIcon,
      AppCompatImageView secondIcon,
      ConstraintLayout mConstraintLayout3,
      AppCompatTextView mLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.mConstraintLayout3 = mConstraintLayout3;
    this.mLabelView = mLabelView;
  }

  /**
   * Abstract, so the subclass decides how the label reaches the views.
   */
  public abstract void setLabel(String label);
}
