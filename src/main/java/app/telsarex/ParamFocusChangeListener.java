/*
 * Watches focus on a parameter's text field. Gaining focus only attaches a DeviceParamTextWatcher
 * built from the field, parameter item and activity. Losing focus refills an empty field with the
 * stored value and converts that value with the parameter's getWriteData. The result is either
 * kept as the item's new value or shown as an error on the field, with the unit in brackets.
 * Losing focus also attaches a watcher and calls notifyChange on the parameter.
 */
package app.telsarex;

import android.view.View;
import android.widget.EditText;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity;

import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class ParamFocusChangeListener implements View.OnFocusChangeListener {
  public final EditText editText;

  public final String value;

  public final DeviceParamListItem paramItem;

  public final TelsaRexActivity activity;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    EditText input = this.editText;
    String value = this.value;
    DeviceParamListItem param = this.paramItem;
    TelsaRexActivity activity = this.activity;
    int i = TelsaRexActivity.DEFAULT_INDEX;
    // Each captured value is checked before use; checkNotNullParameter throws if any of them is
    // null.
    Intrinsics.checkNotNullParameter(input, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(value, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Gaining focus returns right after adding the watcher, so the fallback below runs only when
    // focus leaves the field.
    if (hasFocus) {
      input.addTextChangedListener(new DeviceParamTextWatcher(input, param, activity));
      return;
    }
    CharSequence v = input.getText();
    // an emptied field falls back to the previous value
    if (v == null || v.length() == 0) {
      input.setText(value);
      // A null result means the stored value could not be converted, so no new value is set and
      // the field shows the error instead.
      short[] it = param.getParam().getWriteData(value);
      if (it == null) {
        input.setError(activity.getString(R.string.newvalue_error) + '(' + param.getParam().getUnit() + ')');
      } else {
        param.setNewValue(it);
      }
    }
    input.addTextChangedListener(new DeviceParamTextWatcher(input, param, activity));
    // Runs on every focus loss, whether or not the field was empty.
    param.getParam().notifyChange();
  }

  public ParamFocusChangeListener(EditText editText, String str, DeviceParamListItem deviceParamListItem, TelsaRexActivity telsaRexActivity) {
    this.editText = editText;
    this.value = str;
    this.paramItem = deviceParamListItem;
    this.activity = telsaRexActivity;
  }
}
