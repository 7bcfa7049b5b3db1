/*
 * Click handler for the activity's buttons, with its action picked by the mode given at
 * construction. Mode 0 forwards to onBackPressed. Any other mode toggles start and cancel, keyed
 * on the binding's position. When the position is not 1, the fifth through eighth inputs must all
 * hold text; the view then switches to a loading state, the position becomes 1 and sendDataRequest
 * is called. When the position is already 1, a confirm dialog is shown and its confirmation goes
 * to TelsaRexStopCallback.
 */
package app.telsarex;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.telsarex.TelsaRexActivity;

import app.databinding.DeviceParamBinding2;
import app.dialog.CancelOkDialog;
import app.energy.ActivityStateRunnable;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class TelsaRexSaveClickListener implements View.OnClickListener {
  /**
   * 0 means back navigation; every other value runs the start-or-cancel branch.
   */
  public final int mode;

  public final TelsaRexActivity activity;

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        TelsaRexActivity backActivity = this.activity;
        int i = TelsaRexActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(backActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        backActivity.onBackPressed();
        return;
      default:
        TelsaRexActivity curveActivity = this.activity;
        int i2 = TelsaRexActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(curveActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Integer param_position = ((DeviceParamBinding2) curveActivity.getBinding()).mPosition;
        // A null position is handled like any value other than 1, so it takes the start path.
        if (param_position == null || param_position.intValue() != 1) {
          ((DeviceParamBinding2) curveActivity.getBinding()).controlGroup.clearFocus();
          // Focus on the control group is cleared just above, so any focus-loss listeners on the
          // inputs run before their text is read here.
          CharSequence text = ((DeviceParamBinding2) curveActivity.getBinding()).inputFifth.getText();
          CharSequence charSequence = null;
          if (text != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            charSequence = text;
            // Empty text is turned into null, so empty and missing text are both treated as
            // absent.
            if (!(charSequence.length() > 0)) {
              charSequence = null;
            }
          }
          // Inputs are checked in the order fifth, sixth, seventh, eighth. The first absent one
          // gets a please_input error and the click ends there, so at most one error is set per
          // click: with the sixth and eighth both empty, only the sixth is marked.
          if (charSequence != null) {
            CharSequence text2 = ((DeviceParamBinding2) curveActivity.getBinding()).inputSixth.getText();
            CharSequence charSequence2 = null;
            if (text2 != null) {
              StringDecoder.decode(new byte[]{}, new byte[]{});
              charSequence2 = text2;
              if (!(charSequence2.length() > 0)) {
                charSequence2 = null;
              }
            }
            if (charSequence2 != null) {
              CharSequence text3 = ((DeviceParamBinding2) curveActivity.getBinding()).inputSeventh.getText();
              CharSequence charSequence3 = null;
              if (text3 != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                charSequence3 = text3;
                if (!(charSequence3.length() > 0)) {
                  charSequence3 = null;
                }
              }
              if (charSequence3 != null) {
                CharSequence text4 = ((DeviceParamBinding2) curveActivity.getBinding()).inputEighth.getText();
                CharSequence charSequence4 = null;
                if (text4 != null) {
                  StringDecoder.decode(new byte[]{}, new byte[]{});
                  charSequence4 = text4;
                  if (!(charSequence4.length() > 0)) {
                    charSequence4 = null;
                  }
                }
                if (charSequence4 != null) {
                  // Reached only when all four inputs hold text; the last value is cleared before
                  // the new request starts.
                  curveActivity.setLastValue(null);
                  // Visibility 0 is VISIBLE and 8 is GONE, so the loading view appears and the
                  // chart hides. The confirm button is relabelled cancel, and an
                  // ActivityStateRunnable with 1 is posted to the loading view's queue. Exceptions
                  // here are swallowed, so the position change and request below still run.
                  try {
                    ((DeviceParamBinding2) curveActivity.getBinding()).loadingView.setVisibility(0);
                    ((DeviceParamBinding2) curveActivity.getBinding()).chart.setVisibility(8);
                    ((DeviceParamBinding2) curveActivity.getBinding()).confirmButton.setText(curveActivity.getString(R.string.cancel));
                    ((DeviceParamBinding2) curveActivity.getBinding()).loadingView.post(new ActivityStateRunnable(1, curveActivity));
                  } catch (Exception e) {
                  }
                  // Position 1 marks a request in progress, so the next click reaches the cancel
                  // dialog instead of starting again.
                  curveActivity.getBinding().setPosition(1);
                  curveActivity.sendDataRequest();
                  return;
                }
                ((DeviceParamBinding2) curveActivity.getBinding()).inputEighth.setError(curveActivity.getString(R.string.please_input));
                return;
              }
              ((DeviceParamBinding2) curveActivity.getBinding()).inputSeventh.setError(curveActivity.getString(R.string.please_input));
              return;
            }
            ((DeviceParamBinding2) curveActivity.getBinding()).inputSixth.setError(curveActivity.getString(R.string.please_input));
            return;
          }
          ((DeviceParamBinding2) curveActivity.getBinding()).inputFifth.setError(curveActivity.getString(R.string.please_input));
          return;
        }
        // With position 1 the click only asks for confirmation; the stop itself is left to
        // TelsaRexStopCallback.
        CancelOkDialog activityHelper = curveActivity.getActivityHelper();
        String string = curveActivity.getString(R.string.confirm_to_cancel);
        Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activityHelper.showCancelOk(string, new TelsaRexStopCallback(curveActivity));
        return;
    }
  }

  public TelsaRexSaveClickListener(TelsaRexActivity telsaRexActivity, int mode) {
    this.activity = telsaRexActivity;
    this.mode = mode;
  }
}
