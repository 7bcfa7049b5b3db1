/*
 * Handles the three button actions of the meter settings screen, chosen by an action code fixed at
 * construction. Action 0 goes back; action 1 and any other value each open a cancel/OK dialog from
 * the activity's helper with their own message resource and pass it either a ClearFocusHandler or
 * a SendParamsHandler bound to the same activity.
 */
package app.meter.click;

import android.view.View;

import com.zenlelia.powerinsight.ui.collection.meter.MeterSetActivity;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import app.dialog.CancelOkDialog;

public final class MeterSetClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 opens the dialog with ClearFocusHandler, and every other value opens the one
     * with SendParamsHandler.
     */
    public final int action;
    public final MeterSetActivity activity;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        switch(this.action) {
            case 0: {
                MeterSetActivity activity = this.activity;
                int flag = MeterSetActivity.DEFAULT_FLAG;
                // Throws NullPointerException if the activity field is null, before any branch
                // uses it.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                MeterSetActivity activity = this.activity;
                int flag = MeterSetActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog cancelOkDialog = activity.getActivityHelper();
                String message = activity.getString(0x7F110187);
                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The handler is built for this activity and given to showCancelOk along with the
                // message.
                ClearFocusHandler clearFocusHandler = new ClearFocusHandler(activity);
                cancelOkDialog.showCancelOk(message, clearFocusHandler);
                return;
            }
            default: {
                MeterSetActivity activity = this.activity;
                int flag = MeterSetActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog cancelOkDialog = activity.getActivityHelper();
                String message = activity.getString(0x7F110194);
                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reached for any action code other than 0 and 1, not only for 2.
                SendParamsHandler sendParamsHandler = new SendParamsHandler(activity);
                cancelOkDialog.showCancelOk(message, sendParamsHandler);
            }
        }
    }

    public MeterSetClickListener(MeterSetActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
