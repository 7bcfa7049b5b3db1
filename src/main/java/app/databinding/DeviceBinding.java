/*
 * Holds the views of one device item, a root layout and three text views, plus a DeviceBean field
 * and the abstract setDevice that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceBean;

public abstract class DeviceBinding extends ViewDataBinding {
  public DeviceBean mDevice;

  /**
   * The parameters are stored under other names: deviceItemViewLabel becomes nameText,
   * deviceItemViewStatus becomes statusText and textView3 becomes valueText.
   */
  public DeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout layout, AppCompatTextView deviceItemViewLabel,
      AppCompatTextView deviceItemViewStatus, AppCompatTextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = layout;
    this.nameText = deviceItemViewLabel;
    this.statusText = deviceItemViewStatus;
    this.valueText = textView3;
  }

  public abstract void setDevice(DeviceBean device);

  public final QMUIConstraintLayout rootLayout;

  public final AppCompatTextView nameText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView valueText;
}
