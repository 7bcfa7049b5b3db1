/*
 * Holds the views of a range filter screen: a search header with a back button and a text field, a
 * list, a RangeSeekBar with lower and upper labels, and several labels and layouts around them. A
 * subclass supplies the views through the constructor, and each one is kept in a final field for
 * direct access.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class RangeFilterBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final MyAlphaImgButton backButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final AppCompatTextView lowerLabel;

  @NonNull
  public final AppCompatTextView upperLabel;

  @NonNull
  public final AppCompatTextView tipLabel;

  @NonNull
  public final AppCompatTextView resetLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView unitLabel;

  @NonNull
  public final AppCompatTextView infoLabel;

  public final AppCompatTextView alphaTextView;

  public final AppCompatTextView alphaTextView1;

  public final ConstraintLayout confirmLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout rangeSeekBarFrame;

  public final ConstraintLayout searchHeader;

  public final AppCompatTextView valueLabel;

  public final AppCompatTextView footerLabel;

  /**
   * The parameter list follows neither the field order nor a single grouping. It starts with the
   * two alpha text views, then the edit text, the back button, four layouts, the list and the seek
   * bar. Then come the labels, with valueLabel between upperLabel and tipLabel and footerLabel
   * last.
   */
  public RangeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView alphaTextView, AppCompatTextView alphaTextView1,
      AppCompatEditText searchEdit, MyAlphaImgButton backButton,
      ConstraintLayout confirmLayout, ConstraintLayout contentLayout,
      ConstraintLayout rangeSeekBarFrame, ConstraintLayout searchHeader,
      RecyclerView listView, RangeSeekBar rangeSeekBar, AppCompatTextView lowerLabel,
      AppCompatTextView upperLabel, AppCompatTextView valueLabel, AppCompatTextView tipLabel,
      AppCompatTextView resetLabel, AppCompatTextView titleLabel, AppCompatTextView unitLabel,
      AppCompatTextView infoLabel, AppCompatTextView footerLabel) {
    // ViewDataBinding takes the root and the number of observable local fields before any view is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.backButton = backButton;
    this.listView = listView;
    this.rangeSeekBar = rangeSeekBar;
    this.lowerLabel = lowerLabel;
    this.upperLabel = upperLabel;
    this.tipLabel = tipLabel;
    this.resetLabel = resetLabel;
    this.titleLabel = titleLabel;
    this.unitLabel = unitLabel;
    this.infoLabel = infoLabel;
    this.alphaTextView = alphaTextView;
    this.alphaTextView1 = alphaTextView1;
    this.confirmLayout = confirmLayout;
    this.contentLayout = contentLayout;
    this.rangeSeekBarFrame = rangeSeekBarFrame;
    this.searchHeader = searchHeader;
    this.valueLabel = valueLabel;
    this.footerLabel = footerLabel;
  }
}
