/*
 * Holds the views of a three-field form as final fields, filled once by the constructor, with no
 * layout variables or binding logic of its own. The fields come in first, second and third sets of
 * edit field, label and ConstraintLayout, plus a title row and five controls.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

/** Views of the change-password form (bound by EditFormBinding). */
public abstract class EditFormBaseBinding extends ViewDataBinding {

  public final AppCompatEditText thirdEdit;

  public final AppCompatEditText firstEdit;

  public final AppCompatEditText secondEdit;

  /**
   * Despite the shared names, the five controls differ in type: button1 is a MyAlphaImgButton,
   * button2 to button4 are AppCompatImageView and button5 is an AppCompatTextView.
   */
  public final AppCompatImageView button4;

  public final AppCompatImageView button2;

  public final AppCompatImageView button3;

  public final MyAlphaImgButton button1;

  public final ConstraintLayout thirdLayout;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout titleLayout;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView button5;

  public final AppCompatTextView titleText;

  /**
   * Parameter order matches field order, and the edit fields, labels and layouts each share a
   * type, so a swapped argument would compile and store the wrong view.
   */
  public EditFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText thirdEdit,
      AppCompatEditText firstEdit,
      AppCompatEditText secondEdit,
      AppCompatImageView button4,
      AppCompatImageView button2,
      AppCompatImageView button3,
      MyAlphaImgButton button1,
      ConstraintLayout thirdLayout,
      ConstraintLayout firstLayout,
      ConstraintLayout secondLayout,
      ConstraintLayout titleLayout,
      AppCompatTextView thirdLabel,
      AppCompatTextView firstLabel,
      AppCompatTextView secondLabel,
      AppCompatTextView button5,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdEdit = thirdEdit;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.button4 = button4;
    this.button2 = button2;
    this.button3 = button3;
    this.button1 = button1;
    this.thirdLayout = thirdLayout;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleLayout = titleLayout;
    this.thirdLabel = thirdLabel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.button5 = button5;
    this.titleText = titleText;
  }
}
