/*
 * Routes LiveData updates and bottom-sheet item clicks from the USB connect screen into
 * UsbConnectActivity, with the constructor's mode picking one behavior per instance. Mode 0 stores
 * a ConfigParser on the activity, and mode 1 stores an AlarmViewModel on the activity and also
 * publishes it through MyApp.Companion.setConfig. Any other observer mode handles a connection
 * result: on 1 it reads both stored values and queues read requests on the serial service. So the
 * AlarmViewModel must be stored before a result of 1 arrives, and the ConfigParser too when its
 * register block has a value. In onClick, mode 3 confirms an error-clear action, and other modes
 * start a camera capture or a gallery pick.
 */
package app.usb.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity;
import com.zenlelia.powerinsight.ui.usb.UsbConnectStateHandler;

import app.beans.ConfigParser;
import strings.StringDecoder;
import app.dialog.CancelOkDialog;
import kotlin.jvm.internal.Intrinsics;
import app.modbus.ReadRegistersRequest;
import app.model.AlarmViewModel;
import app.model.RegisterBlock;
import app.model.RegisterItem;
import text.TextBuilderHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/* Shared callback for UsbConnectActivity; mode selects which observer or dialog action runs. */
public final class UsbConnectHandler implements Observer, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    /**
     * Fixed per instance. onChanged treats every value other than 0 and 1 as the connection-result
     * case, and onClick treats every value other than 3 as the photo case, so one value can mean
     * something different to each callback.
     */
    public final int mode;
    public final UsbConnectActivity activity;

    @Override
    public void onChanged(Object o) {
        switch (mode) {
            case 0:
                UsbConnectActivity usbConnectActivity = this.activity;
                ConfigParser it = (ConfigParser) o;
                int i = UsbConnectActivity.TAG_INDEX;
                Intrinsics.checkNotNullParameter(usbConnectActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(it, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Kept on the activity so that the connection-result branch can later walk its
                // items.
                usbConnectActivity.progressDialogHolder = it;
                return;
            case 1:
                UsbConnectActivity usbConnectActivity2 = this.activity;
                AlarmViewModel it2 = (AlarmViewModel) o;
                int i2 = UsbConnectActivity.TAG_INDEX;
                Intrinsics.checkNotNullParameter(usbConnectActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(it2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored both on the activity, where the result branch reads it, and app-wide
                // through MyApp's companion, where the export screen reads it.
                usbConnectActivity2.serialPortCallback = it2;
                MyApp.Companion.setConfig(it2);
                return;
            default:
                UsbConnectActivity usbConnectActivity3 = this.activity;
                Integer num = (Integer) o;
                int i3 = UsbConnectActivity.TAG_INDEX;
                Intrinsics.checkNotNullParameter(usbConnectActivity3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The progress dialog is closed for every delivered result before the value is
                // inspected.
                usbConnectActivity3.getPresenter().dismiss();
                // Only exactly 1 goes down the request path; null or any other number falls
                // through to the usbConnectFailed dialog at the end.
                if (num != null && num.intValue() == 1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int i4 = LogUtils.level;
                    AlarmViewModel alarmViewModel = usbConnectActivity3.serialPortCallback;
                    // If mode 1 never delivered a value, Kotlin's uninitialized-property exception
                    // is thrown here; the following throw null never runs, because the call itself
                    // throws.
                    if (alarmViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    RegisterBlock registerBlock = alarmViewModel.registerBlock;
                    // A missing block or a null block value stops here with a send-failed dialog
                    // whose OK runs ConnectErrorAction, and no requests are queued.
                    if ((registerBlock != null ? registerBlock.value : null) == null) {
                        CancelOkDialog activityHelper = usbConnectActivity3.getActivityHelper();
                        String string = usbConnectActivity3.getString(R.string.send_failed_retry);
                        Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper.showOkOnly(string, new ConnectErrorAction(usbConnectActivity3));
                        return;
                    }
                    ConfigParser configParser = usbConnectActivity3.progressDialogHolder;
                    if (configParser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    // Only items whose unit equals one of two fixed strings become read requests,
                    // built from item.address and getRegisterCount() with 2000 and 3000 as the
                    // last two arguments; all other items are skipped.
                    Iterator<RegisterItem> it3 = configParser.items.iterator();
                    while (it3.hasNext()) {
                        RegisterItem item = it3.next();
                        if (Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), item.unit) || Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), item.unit)) {
                            ((ArrayList) usbConnectActivity3.dataList.getValue()).add(new ReadRegistersRequest(item.address, item.getRegisterCount(), null, item.unit, 2000, 3000));
                        }
                    }
                    BaseServiceK baseServiceK = usbConnectActivity3.serialService;
                    // With no bound service, the queued list stays in dataList and nothing is
                    // handed over.
                    if (baseServiceK != null) {
                        baseServiceK.setRequests((ArrayList) usbConnectActivity3.dataList.getValue());
                        return;
                    }
                    return;
                }
                // Any result other than 1, including null, shows usbConnectFailed with
                // ConnectFailedAction as the OK action.
                CancelOkDialog activityHelper2 = usbConnectActivity3.getActivityHelper();
                String string2 = usbConnectActivity3.getString(R.string.usbConnectFailed);
                Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activityHelper2.showOkOnly(string2, new ConnectFailedAction(usbConnectActivity3));
                return;
        }
    }

    /**
     * Every branch assigns the same activity, so instances differ only in mode.
     */
    public UsbConnectHandler(UsbConnectActivity usbConnectActivity, int mode) {
        this.mode = mode;
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    this.activity = usbConnectActivity;
                    return;
                } else {
                    this.activity = usbConnectActivity;
                    return;
                }
            }
            this.activity = usbConnectActivity;
            return;
        }
        this.activity = usbConnectActivity;
    }

    @Override
    public void onClick(QMUIBottomSheet extraDialog, View view, int i, String str) {
        switch (mode) {
            case 3:
                UsbConnectActivity usbConnectActivity = this.activity;
                Intrinsics.checkNotNullParameter(usbConnectActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                extraDialog.dismiss();
                // The clicked item is matched by its displayed text, so the comparison depends on
                // the same string resource that built the sheet.
                if (Intrinsics.areEqual(str, usbConnectActivity.getString(R.string.clearError))) {
                    CancelOkDialog activityHelper = usbConnectActivity.getActivityHelper();
                    // Asks for confirmation, with the clearError label formatted into
                    // clearSendObject, and runs UsbConnectStateHandler on OK; any other item only
                    // closes the sheet.
                    String string = usbConnectActivity.getString(R.string.clearSendObject, usbConnectActivity.getString(R.string.clearError));
                    Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper.showCancelOk(string, new UsbConnectStateHandler(usbConnectActivity));
                    return;
                }
                return;
            default:
                UsbConnectActivity usbConnectActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(usbConnectActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                extraDialog.dismiss();
                // The camera file name is the cache directory, a separator and the current time in
                // milliseconds, passed through TextBuilderHelper; it is stored in photoPath on the
                // activity before launch.
                if (Intrinsics.areEqual(str, usbConnectActivity2.getString(R.string.takePhoto))) {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StringBuilder sb = new StringBuilder();
                    sb.append(usbConnectActivity2.getCacheDirPath());
                    sb.append(File.separator);
                    sb.append(System.currentTimeMillis());
                    usbConnectActivity2.photoPath = TextBuilderHelper.build(new byte[]{}, new byte[]{}, sb);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(usbConnectActivity2.getPackageName());
                    // FileProvider maps the file to a content URI under an authority built from
                    // the package name, and that URI goes into the intent as an extra.
                    Uri uriFromFile = FileProvider.getUriForFile(usbConnectActivity2, TextBuilderHelper.build(new byte[]{}, new byte[]{}, sb2), new File(usbConnectActivity2.photoPath));
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uriFromFile);
                    usbConnectActivity2.startActivityForResult(intent, usbConnectActivity2.REQUEST_CAMERA);
                    return;
                } else if (Intrinsics.areEqual(str, usbConnectActivity2.getString(R.string.fromGallery))) {
                    // Picks from the external images collection and reports back under
                    // REQUEST_GALLERY; unmatched labels do nothing beyond the dismiss above.
                    usbConnectActivity2.startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), MediaStore.Images.Media.EXTERNAL_CONTENT_URI), usbConnectActivity2.REQUEST_GALLERY);
                    return;
                } else {
                    return;
                }
        }
    }
}
