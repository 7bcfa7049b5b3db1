/*
 * Holds final references to the record screen's views, each set once by the constructor from the
 * views a concrete subclass finds in the layout; it declares no data variables and no binding
 * logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class FragmentRecordBinding2 extends ViewDataBinding {

  public final MyAlphaImgButton backButton;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView fourthText;

  public final AppCompatTextView sixthText;

  public final QMUIConstraintLayout contentBar;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout controlsLayout;

  public final AppCompatTextView thirdText;

  public final AppCompatTextView fifthText;

  /**
   * Arguments are matched by position, and their order differs from the field order: contentBar
   * comes second and topLayout third. A caller that swaps two ConstraintLayout or two
   * AppCompatTextView arguments gets views in the wrong fields with no compile error.
   */
  public FragmentRecordBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton backButton, QMUIConstraintLayout contentBar,
      ConstraintLayout topLayout, ConstraintLayout contentLayout,
      ConstraintLayout controlsLayout, RecyclerView recyclerView,
      AppCompatTextView firstText, AppCompatTextView secondText,
      AppCompatTextView thirdText, AppCompatTextView fourthText,
      AppCompatTextView fifthText, AppCompatTextView sixthText) {
    // The base class keeps the component, the root and the count of observable fields, which is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.fourthText = fourthText;
    this.sixthText = sixthText;
    this.contentBar = contentBar;
    this.topLayout = topLayout;
    this.controlsLayout = controlsLayout;
    this.thirdText = thirdText;
    this.fifthText = fifthText;
  }
}
