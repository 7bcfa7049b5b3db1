/*
 * Abstract binding base for a work mode item with a title, three icons, four labels and a root
 * layout, plus a public WorkModeBean variable. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and keeps each view in a final field. A subclass
 * implements setWorkMode.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.WorkModeBean;

public abstract class WorkModeItemBinding extends ViewDataBinding {
  public final TextView titleText;

  /**
   * The three icons share a type, as do the four labels, so swapped arguments compile silently.
   * Keep this order when calling.
   */
  public WorkModeItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleText,
      final AppCompatImageView iconOne, final AppCompatImageView iconTwo,
      final AppCompatImageView iconThree, final ConstraintLayout rootLayout,
      final AppCompatTextView labelOne, final AppCompatTextView labelTwo,
      final AppCompatTextView labelThree, final AppCompatTextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.titleText = titleText;
  }

  public abstract void setWorkMode(WorkModeBean workMode);

  /**
   * Public and not final, so it stays null until something assigns it.
   */
  public WorkModeBean workMode;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;
}
