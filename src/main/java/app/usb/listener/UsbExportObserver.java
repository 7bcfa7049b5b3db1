/*
 * Observes LiveData for the USB export screen, with the constructor's mode selecting the branch.
 * Mode 0 receives the upload response, closes the progress dialog and maps the response code to a
 * dialog. Code -1 offers ExportSkipAction, 0 offers ExportRetryAction, 1 shows server_not_found
 * with ExportExitAction, and other codes show nothing. Any other mode ignores the delivered
 * Integer and sets the serial service's send state to 0 when a service is bound.
 */
package app.usb.listener;

import androidx.lifecycle.Observer;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.usb.UsbExportActivity;

import strings.StringDecoder;
import app.dialog.CancelOkDialog;
import kotlin.jvm.internal.Intrinsics;
import app.network.ResProtocolNew;

/* Observer for UsbExportActivity; mode 0 handles the upload result, other modes reset the service state. */
public final class UsbExportObserver implements Observer {
    public final int mode;
    public final UsbExportActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                UsbExportActivity usbExportActivity = activity;
                ResProtocolNew it = (ResProtocolNew) o;
                int i = UsbExportActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(usbExportActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int code = it.code;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int i2 = LogUtils.level;
                // Closed before the code is inspected, so codes that get no dialog still end the
                // progress display.
                usbExportActivity.getPresenter().dismiss();
                int i3 = it.code;
                // Example: code 0 passes the -1 test, fails the nonzero test and lands on the
                // retry dialog below; code 2 reaches the innermost test and returns silently.
                if (i3 != -1) {
                    if (i3 != 0) {
                        if (i3 == 1) {
                            CancelOkDialog activityHelper = usbExportActivity.getActivityHelper();
                            String string = usbExportActivity.getString(R.string.server_not_found);
                            Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activityHelper.showOkOnly(string, new ExportExitAction(usbExportActivity));
                            return;
                        }
                        return;
                    }
                    CancelOkDialog activityHelper2 = usbExportActivity.getActivityHelper();
                    String string1 = usbExportActivity.getString(R.string.Error);
                    String string2 = usbExportActivity.getString(R.string.uploadFailRetry);
                    String string3 = usbExportActivity.getString(R.string.image_upload_failed);
                    Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Uses the same Error and uploadFailRetry strings as the -1 case, differing in
                    // the image_upload_failed message and in ExportRetryAction.
                    activityHelper2.showWithButtons(string1, string2, string3, new ExportRetryAction(usbExportActivity));
                    return;
                }
                CancelOkDialog activityHelper3 = usbExportActivity.getActivityHelper();
                String string4 = usbExportActivity.getString(R.string.Error);
                String string5 = usbExportActivity.getString(R.string.uploadFailRetry);
                String string6 = usbExportActivity.getString(R.string.network_unavailable);
                Intrinsics.checkNotNullExpressionValue(string6, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The network_unavailable case pairs those two strings with ExportSkipAction
                // instead of a retry.
                activityHelper3.showWithButtons(string4, string5, string6, new ExportSkipAction(usbExportActivity));
                return;
            default:
                UsbExportActivity usbExportActivity2 = activity;
                // The Integer is never read, so any delivery, null included, triggers the reset.
                Integer it2 = (Integer) o;
                int i4 = UsbExportActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(usbExportActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaseServiceK baseServiceK = usbExportActivity2.serialService;
                if (baseServiceK != null) {
                    // Without a bound service the delivery is dropped with no effect.
                    baseServiceK.setSendState(0);
                    return;
                }
                return;
        }
    }

    public UsbExportObserver(UsbExportActivity usbExportActivity, int mode) {
        this.mode = mode;
        this.activity = usbExportActivity;
    }
}
