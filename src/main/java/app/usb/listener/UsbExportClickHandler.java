/*
 * Handles clicks on the USB export screen, with the mode fixed at construction. Mode 0 goes back,
 * and any other mode acts on the progress number stored in the activity's CircularProgressBinding.
 * At progress 2 it uploads the file at filePath through FileUploadViewModel while showing a
 * progress message. At 3 it resets progress to 0 and replaces the serial service's queue with one
 * write request built from the shared config's register block value. Other progress values do
 * nothing.
 */
package app.usb.listener;

import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.usb.UsbExportActivity;

import java.util.Arrays;
import util.ByteUtils;
import app.databinding.CircularProgressBinding;
import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import app.modbus.ModbusRequest;
import app.modbus.WriteRegistersRequest;
import app.model.AlarmViewModel;
import app.model.RegisterBlock;
import app.progress.AyProgressDialog;
import app.viewmodel.FileUploadViewModel;

import java.io.File;

/* Click handler for UsbExportActivity; mode 0 goes back, other modes start an upload or a write request. */
public final class UsbExportClickHandler implements View.OnClickListener {
    /**
     * 0 selects back navigation; every other value selects the branch driven by progress.
     */
    public final int mode;
    public final UsbExportActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                UsbExportActivity usbExportActivity = activity;
                int i = UsbExportActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(usbExportActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                usbExportActivity.onBackPressed();
                return;
            default:
                UsbExportActivity usbExportActivity2 = activity;
                int i2 = UsbExportActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(usbExportActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int progress = ((CircularProgressBinding) usbExportActivity2.getBinding()).progress;
                // Example: progress 3 skips the upload, enters the next test, sets progress to 0
                // and builds the write; progress 1 or 4 returns with no effect.
                if (progress != 2) {
                    if (progress == 3) {
                        // Progress is set to 0 before the config check, so the screen leaves state
                        // 3 even when no write follows.
                        usbExportActivity2.getBinding().setProgress(0);
                        MyApp.Companion companion = MyApp.Companion;
                        AlarmViewModel config = companion.getConfig();
                        RegisterBlock registerBlock;
                        Integer value;
                        // The config is the one published by the connect screen's mode 1 observer;
                        // a null config, block or block value returns without writing.
                        if (config == null || (registerBlock = config.registerBlock) == null || (value = registerBlock.value) == null) {
                            return;
                        }
                        // Earlier requests are cleared before the new single-entry list replaces
                        // them.
                        usbExportActivity2.clearRequests();
                        BaseServiceK baseServiceK = usbExportActivity2.serialService;
                        if (baseServiceK != null) {
                            ModbusRequest[] requests = new ModbusRequest[1];
                            // A fixed hex string is turned into bytes and then into shorts for the
                            // data, the block value is the first argument, and the last two
                            // arguments are 0.
                            WriteRegistersRequest writeRegistersRequest = new WriteRegistersRequest(value, ByteUtils.bytesToShorts(ByteUtils.hexToBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), null, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 0);
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            requests[0] = writeRegistersRequest;
                            baseServiceK.setRequests(Arrays.asList(requests));
                            return;
                        }
                        return;
                    }
                    return;
                }
                String str = usbExportActivity2.filePath;
                // A null filePath makes the click do nothing, without any message.
                if (str != null) {
                    AyProgressDialog presenter = usbExportActivity2.getPresenter();
                    String string = usbExportActivity2.getString(R.string.imageUpload);
                    Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    presenter.showMessage(string);
                    FileUploadViewModel fileUploadViewModel = usbExportActivity2.viewModel;
                    // viewModel must be set before this click; otherwise the
                    // uninitialized-property exception is thrown after the upload message is
                    // already on screen.
                    if (fileUploadViewModel != null) {
                        fileUploadViewModel.uploadFile(new File(str));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                return;
        }
    }

    public UsbExportClickHandler(UsbExportActivity usbExportActivity, int i) {
        this.mode = i;
        this.activity = usbExportActivity;
    }
}
