/*
 * Handles three kinds of clicks on the device list screen, chosen by the action code fixed at
 * construction. Code 0 goes back and code 1 opens the more-actions menu. Any other code drives a
 * hidden tap counter kept on the activity, and that counter opens the service address settings
 * screen for a result.
 */
package app.welmero.coroutine;

import android.content.Intent;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity;
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final WelmeroDeviceListsActivity activity;
    public final int action;

    public ActionClickListener(WelmeroDeviceListsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WelmeroDeviceListsActivity welmeroActivity = this.activity;
                welmeroActivity.onBackPressed();
                return;
            }
            case 1: {
                WelmeroDeviceListsActivity welmeroActivity = this.activity;
                welmeroActivity.getMoreMenuDialog().show();
                return;
            }
            default: {
                WelmeroDeviceListsActivity welmeroActivity = this.activity;
                // Taps count only while the activity's connect mode is negative; otherwise the
                // click does nothing.
                if (welmeroActivity.getConnectMode() < 0) {
                    // The first tap of a run, when the counter is still 0, starts the delay
                    // coroutine on the activity.
                    if (welmeroActivity.getTapCount() == 0) {
                        DeviceListsDelayCoroutineKt.deviceListsDelayCoroutine(welmeroActivity);
                    }
                    // more than four taps open the service address settings
                    welmeroActivity.setTapCount(welmeroActivity.getTapCount() + 1);
                    // Example: starting from 0, taps one to four raise the counter to 4. The fifth
                    // tap makes it 5, and the counter is reset to 0 before the launch, so the next
                    // run starts fresh.
                    if (welmeroActivity.getTapCount() > 4) {
                        welmeroActivity.setTapCount(0);
                        welmeroActivity.startActivityForResult(new Intent(welmeroActivity, RodServiceAddrSetActivity.class), welmeroActivity.getFinishRequestCode());
                    }
                }
                return;
            }
        }
    }
}
