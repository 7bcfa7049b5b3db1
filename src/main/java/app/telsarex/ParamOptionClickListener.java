/*
 * Opens a numbered pick list when a parameter's option control is clicked. The entries come from
 * the curve_step_items string array, each prefixed with its position counted from 1. They are
 * shown in an IndexedListDialog under the stored title. The choice goes to a TelsaRexStepCallback
 * that holds the same field, parameter item and activity.
 */
package app.telsarex;

import android.view.View;
import android.widget.EditText;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity;

import java.util.ArrayList;

import app.dialog2.IndexedListDialog;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class ParamOptionClickListener implements View.OnClickListener {
  public final TelsaRexActivity activity;

  public final String title;

  public final EditText editText;

  public final DeviceParamListItem paramItem;

  @Override
  public final void onClick(View view) {
    TelsaRexActivity curveActivity = this.activity;
    String title = this.title;
    EditText input = this.editText;
    DeviceParamListItem param = this.paramItem;
    int i = TelsaRexActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(curveActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(input, StringDecoder.decode(new byte[]{}, new byte[]{}));
    Intrinsics.checkNotNullParameter(param, StringDecoder.decode(new byte[]{}, new byte[]{}));
    IndexedListDialog dialog = new IndexedListDialog(curveActivity);
    // checkNotNullExpressionValue throws if getStringArray gives back null, so the loop below
    // always has an array.
    String[] stringArray = curveActivity.getResources().getStringArray(R.array.curve_step_items);
    Intrinsics.checkNotNullExpressionValue(stringArray, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Sized to the array length, since exactly one option is added per entry.
    ArrayList<String> options = new ArrayList<>(stringArray.length);
    int index = 0;
    // entries are shown numbered from 1
    for (String item : stringArray) {
      // Incremented before use, so with entries A and B the options read "1:A" and "2:B".
      index++;
      options.add(index + ":" + item);
    }
    dialog.showIndexedList(title, options, new TelsaRexStepCallback(input, param, curveActivity));
  }

  public ParamOptionClickListener(TelsaRexActivity telsaRexActivity, String str, EditText editText, DeviceParamListItem deviceParamListItem) {
    this.activity = telsaRexActivity;
    this.title = str;
    this.editText = editText;
    this.paramItem = deviceParamListItem;
  }
}
