package app.welmero.coroutine;

import android.content.Intent;
import android.view.View;

import app.coroutine.CoroutineUtilsKt;
import app.tipdialog.ExtraDialog;

import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity;
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity;

import lifecycle.GeometryUtil;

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
                Object value = welmeroActivity.moreMenuDialog.getValue();
                ((ExtraDialog) value).show();
                return;
            }
            default: {
                WelmeroDeviceListsActivity welmeroActivity = this.activity;
                if (welmeroActivity.connectMode < 0) {
                    if (welmeroActivity.tapCount == 0) {
                        CoroutineUtilsKt.launch(GeometryUtil.getScope(welmeroActivity), null, 0, new DeviceListsDelayCoroutine(welmeroActivity, null), 3, null);
                    }
                    // more than four taps open the service address settings
                    welmeroActivity.tapCount++;
                    if (welmeroActivity.tapCount > 4) {
                        welmeroActivity.tapCount = 0;
                        welmeroActivity.startActivityForResult(new Intent(welmeroActivity, RodServiceAddrSetActivity.class), welmeroActivity.finishRequestCode);
                    }
                }
                return;
            }
        }
    }
}
