/*
 * Abstract data-binding class for a device-parameter screen with a chart, a control group, eight
 * edit fields with their labels, summary, value, unit and hint texts, and a loading view. The
 * constructor only stores each view passed in into a final field; a generated subclass maps the
 * layout and passes the views in the order of this constructor's parameters. Nine layout
 * variables, a position and eight DeviceParamListItem entries, sit in public fields and change
 * through abstract setters that the subclass implements, so any binding of those values to the
 * views lives there.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

public abstract class DeviceParamBinding2 extends ViewDataBinding {
  public final MyRoundButton confirmButton;

  public final LineChart chart;

  /**
   * A constraint Group, so changing its visibility shows or hides every view it references at
   * once.
   */
  public final Group controlGroup;

  public final MyAlphaImgButton backButton;

  public final AppCompatEditText inputFirst;

  public final AppCompatEditText inputSecond;

  public final AppCompatEditText inputThird;

  public final AppCompatEditText inputFourth;

  public final OWLoadingView loadingView;

  public final AppCompatTextView titleView;

  public final AppCompatEditText inputFifth;

  public final AppCompatEditText inputSixth;

  public final AppCompatEditText inputSeventh;

  public final AppCompatEditText inputEighth;

  public final AppCompatTextView summaryView;

  public final AppCompatTextView valueView;

  public final AppCompatTextView unitView;

  public final AppCompatTextView hintView;

  /**
   * This class never assigns these nine variable fields; they stay null unless subclass code sets
   * them.
   */
  public Integer mPosition;

  public DeviceParamListItem mParamFirst;

  public DeviceParamListItem mParamSecond;

  public DeviceParamListItem mParamThird;

  public DeviceParamListItem mParamFourth;

  public DeviceParamListItem mParamFifth;

  public DeviceParamListItem mParamSixth;

  public DeviceParamListItem mParamSeventh;

  public DeviceParamListItem mParamEighth;

  public final AppCompatTextView labelFirst;

  public final AppCompatTextView labelSecond;

  public final AppCompatTextView labelThird;

  public final AppCompatTextView labelFourth;

  public final ConstraintLayout rowFirst;

  public final ConstraintLayout rowSecond;

  public final AppCompatTextView summaryTitle;

  public final AppCompatTextView labelSixth;

  public final AppCompatTextView labelSeventh;

  public final AppCompatTextView labelEighth;

  public final AppCompatTextView labelApply2;

  public final AppCompatTextView labelApply5;

  public final AppCompatTextView unitLabel;

  public final AppCompatTextView valueLabel;

  /**
   * The parameter order differs from the field order above, and callers pass views by position, so
   * a subclass must keep exactly this sequence; same-typed views such as the AppCompatEditText
   * inputs would compile and silently land in the wrong fields if swapped.
   */
  public DeviceParamBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MyRoundButton confirmButton, LineChart chart, Group controlGroup,
      MyAlphaImgButton backButton, AppCompatTextView labelFirst, AppCompatEditText inputFirst,
      AppCompatTextView labelSecond, AppCompatEditText inputSecond, AppCompatTextView labelThird,
      AppCompatEditText inputThird, AppCompatTextView labelFourth, AppCompatEditText inputFourth,
      ConstraintLayout rowFirst, ConstraintLayout rowSecond, OWLoadingView loadingView,
      AppCompatTextView titleView, AppCompatTextView summaryTitle, AppCompatEditText inputFifth,
      AppCompatTextView labelSixth, AppCompatEditText inputSixth, AppCompatTextView labelSeventh,
      AppCompatEditText inputSeventh, AppCompatTextView labelEighth, AppCompatEditText inputEighth,
      AppCompatTextView labelApply2, AppCompatTextView summaryView, AppCompatTextView labelApply5,
      AppCompatTextView valueView, AppCompatTextView unitLabel, AppCompatTextView unitView,
      AppCompatTextView valueLabel, AppCompatTextView hintView) {
    // The binding component, root and local field count go straight to ViewDataBinding; the count
    // is the number of observable variables the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.chart = chart;
    this.controlGroup = controlGroup;
    this.backButton = backButton;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.inputFourth = inputFourth;
    this.loadingView = loadingView;
    this.titleView = titleView;
    this.inputFifth = inputFifth;
    this.inputSixth = inputSixth;
    this.inputSeventh = inputSeventh;
    this.inputEighth = inputEighth;
    this.summaryView = summaryView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.hintView = hintView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.summaryTitle = summaryTitle;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.labelEighth = labelEighth;
    this.labelApply2 = labelApply2;
    this.labelApply5 = labelApply5;
    this.unitLabel = unitLabel;
    this.valueLabel = valueLabel;
  }

  /**
   * Position is an Integer, so callers may pass null.
   */
  public abstract void setPosition(Integer position);

  /**
   * Eight setters mirror the eight item fields by suffix, one per input slot; this class gives
   * them no body.
   */
  public abstract void setParamFirst(DeviceParamListItem paramFirst);

  public abstract void setParamSecond(DeviceParamListItem paramSecond);

  public abstract void setParamThird(DeviceParamListItem paramThird);

  public abstract void setParamFourth(DeviceParamListItem paramFourth);

  public abstract void setParamFifth(DeviceParamListItem paramFifth);

  public abstract void setParamSixth(DeviceParamListItem paramSixth);

  public abstract void setParamSeventh(DeviceParamListItem paramSeventh);

  public abstract void setParamEighth(DeviceParamListItem paramEighth);
}
