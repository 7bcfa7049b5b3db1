/*
 * Abstract view binding base for a layout with a mode RadioGroup holding two radio buttons, a
 * title, and three text inputs that each pair with a label, plus a public EthConfig variable. The
 * constructor hands the binding component, root and local field count to ViewDataBinding and
 * stores each view once in a final field. A subclass implements setEthConfig.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.EthConfig;

public abstract class EthConfigBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView ipLabel;

  public final AppCompatTextView maskLabel;

  public final AppCompatTextView gatewayLabel;

  /**
   * Several parameters share a type: three AppCompatEditText, four AppCompatTextView and two radio
   * buttons. Swapped arguments still compile, so callers must keep this exact order.
   */
  public EthConfigBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout,
      final AppCompatRadioButton dhcpButton, final AppCompatRadioButton staticButton,
      final RadioGroup modeGroup, final AppCompatTextView titleText,
      final AppCompatEditText ipInput, final AppCompatTextView ipLabel,
      final AppCompatEditText maskInput, final AppCompatTextView maskLabel,
      final AppCompatEditText gatewayInput, final AppCompatTextView gatewayLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dhcpButton = dhcpButton;
    this.staticButton = staticButton;
    this.modeGroup = modeGroup;
    this.titleText = titleText;
    this.ipInput = ipInput;
    this.maskInput = maskInput;
    this.gatewayInput = gatewayInput;
    this.rootLayout = rootLayout;
    this.ipLabel = ipLabel;
    this.maskLabel = maskLabel;
    this.gatewayLabel = gatewayLabel;
  }

  public abstract void setEthConfig(EthConfig ethConfig);

  /**
   * Public and not final, so it stays null until something assigns it.
   */
  public EthConfig ethConfig;

  public final AppCompatRadioButton dhcpButton;

  public final AppCompatRadioButton staticButton;

  public final RadioGroup modeGroup;

  public final AppCompatTextView titleText;

  public final AppCompatEditText ipInput;

  public final AppCompatEditText maskInput;

  public final AppCompatEditText gatewayInput;
}
