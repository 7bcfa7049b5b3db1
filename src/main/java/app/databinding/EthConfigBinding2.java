/*
 * Base type for a binding that shows an EthConfig in nine text views, five labels and four values,
 * held as final fields. The constructor hands the component, root and observer-slot count to
 * ViewDataBinding and stores the views. A concrete binding supplies setEthConfig and fills the
 * views from mEthConfig2.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.EthConfig;

public abstract class EthConfigBinding2 extends ViewDataBinding {
  public EthConfig mEthConfig2;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  public final AppCompatTextView fourthText;

  public final AppCompatTextView fifthText;

  public final AppCompatTextView firstValue;

  public final AppCompatTextView thirdValue;

  public final AppCompatTextView fourthValue;

  public final AppCompatTextView fifthValue;

  /**
   * Views arrive with each label followed by its value where one exists, which differs from the
   * field order. A subclass must pass them in this parameter order.
   */
  public EthConfigBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView firstText, AppCompatTextView firstValue, AppCompatTextView secondText,
      AppCompatTextView thirdText, AppCompatTextView thirdValue, AppCompatTextView fourthText,
      AppCompatTextView fourthValue, AppCompatTextView fifthText, AppCompatTextView fifthValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstValue = firstValue;
    this.thirdValue = thirdValue;
    this.fourthValue = fourthValue;
    this.fifthValue = fifthValue;
  }

  public abstract void setEthConfig(EthConfig ethConfig2);
}
