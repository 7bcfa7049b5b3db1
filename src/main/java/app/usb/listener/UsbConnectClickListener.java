/*
 * One click listener serves several buttons of the USB connection screen and picks its behaviour
 * from the integer action fixed at construction. Action 0 goes back and 1 opens a bottom sheet.
 * Action 2 validates the export form, then either queues a Modbus register write on the activity's
 * serial service or exports directly. Actions 3 and 4 check permissions before opening an option
 * dialog or requesting access, and any other value shows a picture dialog. Every branch works
 * through the held activity's fields and helpers, so the listener keeps no state beyond its two
 * final fields.
 */
package app.usb.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.usb.UsbConnectActivity;

import strings.StringDecoder;

import app.dialog.CancelOkDialog;
import app.dialog.ShowPicDialog;
import app.dialog.ShowPicDialogShowCoroutineKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.modbus.ModbusRequest;
import app.modbus.WriteRegistersRequest;

import app.model.AlarmViewModel;
import app.model.NamedItem;
import app.model.RegisterItem;

import app.progress.AyProgressDialog;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public final class UsbConnectClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 have their own cases, and every other value
     * falls to the default picture dialog.
     */
    public final int action;
    /**
     * Supplies the binding, dialogs, presenter and serial service that each branch uses; it is
     * assigned once in the constructor.
     */
    public final UsbConnectActivity activity;

    @Override
    public final void onClick(View v) {
        // Set to true once the export branch has reported a problem or queued a write, so the
        // direct export after the nested checks is skipped.
        boolean result01 = false;
        switch (this.action) {
            case 0: {
                ComponentActivity componentActivity = this.activity;
                // Goes through the dispatcher so any registered back callbacks get the chance to
                // handle the press.
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                UsbConnectActivity usbConnectActivity = this.activity;
                // The value is cast to QMUIBottomSheet, so the holder must yield that type or a
                // ClassCastException is thrown.
                Object value = usbConnectActivity.extraDialogLazy.getValue();
                ((QMUIBottomSheet) value).show();
                return;
            }
            case 2: {
                UsbConnectActivity usbConnectActivity = this.activity;
                // Without an exported file there is nothing to send, so only an OK-only notice is
                // shown.
                if (usbConnectActivity.exportedFile == null) {
                    CancelOkDialog activityHelper = usbConnectActivity.getActivityHelper();
                    String string = usbConnectActivity.getString(R.string.usb_no_valid_data);
                    activityHelper.showOkOnly(string, null);
                } else {
                    CharSequence text = usbConnectActivity.getBinding().unitText.getText();
                    // Unit and hint text must both be non-empty; if either is null or empty,
                    // control falls to the project-location prompt further down.
                    if (text != null && text.length() != 0) {
                        CharSequence text2 = usbConnectActivity.getBinding().hintText.getText();
                        if (text2 != null && text2.length() != 0) {
                            // -1 is the RadioGroup value for no selection, so the level is checked
                            // first and then the type, each stopping with its own notice.
                            if (usbConnectActivity.getBinding().levelGroup.getCheckedRadioButtonId() == -1) {
                                CancelOkDialog activityHelper6 = usbConnectActivity.getActivityHelper();
                                String string7 = usbConnectActivity.getString(R.string.usb_please_energy_level);
                                activityHelper6.showOkOnly(string7, null);
                                return;
                            }
                            if (usbConnectActivity.getBinding().typeGroup.getCheckedRadioButtonId() == -1) {
                                CancelOkDialog activityHelper5 = usbConnectActivity.getActivityHelper();
                                String string6 = usbConnectActivity.getString(R.string.usb_please_energy_type);
                                activityHelper5.showOkOnly(string6, null);
                                return;
                            }
                            // If the config or the named item is missing, result01 stays false and
                            // the flow ends in a direct export.
                            AlarmViewModel displayConfig = MyApp.Companion.getConfig();
                            if (displayConfig != null) {
                                NamedItem orDefault = displayConfig.namedItems.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (orDefault != null) {
                                    AlarmViewModel displayConfig2 = MyApp.Companion.getConfig();
                                    LinkedHashMap<String, RegisterItem> registers;
                                    RegisterItem orDefault2;
                                    if (displayConfig2 != null && (registers = displayConfig2.registers) != null) {
                                        // Only the first tag is used to find the register; an
                                        // empty tag list would throw IndexOutOfBoundsException
                                        // here.
                                        orDefault2 = registers.get(orDefault.tags.get(0));
                                    } else {
                                        orDefault2 = null;
                                    }
                                    if (orDefault2 != null) {
                                        RegisterItem registerItem = orDefault2;
                                        short[] writeData = registerItem.getWriteData(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // A null write payload is reported to the user and marked
                                        // handled, so no export follows.
                                        if (writeData == null) {
                                            CancelOkDialog activityHelper4 = usbConnectActivity.getActivityHelper();
                                            String string4 = usbConnectActivity.getString(R.string.device_control_0027);
                                            activityHelper4.showOkOnly(string4, null);
                                            result01 = true;
                                        } else {
                                            WriteRegistersRequest result02 = new WriteRegistersRequest(registerItem.address, writeData, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                                            // The request's address field is replaced with the
                                            // application's short flag after construction.
                                            result02.address = MyApp.Companion.getShortFlag();
                                            AyProgressDialog progressDialog = usbConnectActivity.getPresenter();
                                            String string5 = usbConnectActivity.getString(R.string.usb_export_file_is_being_generated_do_not_perform_other_operations);
                                            // The progress message appears before the service is
                                            // checked, so if serialService is null, result01 stays
                                            // false and the direct export runs while the message
                                            // is still shown.
                                            progressDialog.showMessage(string5);
                                            BaseServiceK serialService = usbConnectActivity.serialService;
                                            if (serialService != null) {
                                                // The single request is wrapped in a mutable
                                                // one-element list for the service's batch append.
                                                serialService.appendRequests(new ArrayList<>(java.util.Arrays.asList(new ModbusRequest[]{result02})));
                                                result01 = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // Without a usable register request the data is exported directly.
                            if (!result01) {
                                // Reached with the form valid but no write queued and no error
                                // reported.
                                usbConnectActivity.exportData();
                            }
                            return;
                        }
                    }
                    // Reached when the unit or hint text is empty.
                    CancelOkDialog activityHelper2 = usbConnectActivity.getActivityHelper();
                    String string2 = usbConnectActivity.getString(R.string.please_obtain_project_location);
                    activityHelper2.showOkOnly(string2, null);
                }
                return;
            }
            case 3: {
                UsbConnectActivity usbConnectActivity = this.activity;
                ArrayList<String> list = new ArrayList<>();
                String[] permissions = (String[]) list.toArray(new String[0]);
                // A result of 1 counts as granted and opens the option dialog; any other result
                // asks first through a cancel/OK dialog whose callback receives the same list.
                if (usbConnectActivity.checkPermissions(permissions) == 1) {
                    usbConnectActivity.getOptionDialog().show();
                } else {
                    CancelOkDialog activityHelper = usbConnectActivity.getActivityHelper();
                    String string = usbConnectActivity.getString(R.string.need_camera_permissions2);
                    activityHelper.showCancelOk(string, new DialogPermissionCallback(usbConnectActivity, list));
                }
                return;
            }
            case 4: {
                UsbConnectActivity usbConnectActivity = this.activity;
                ArrayList<String> list = new ArrayList<>();
                String[] permissions = (String[]) list.toArray(new String[0]);
                if (usbConnectActivity.checkPermissions(permissions) == 1) {
                    // If access is not yet granted, the activity launches an intent and expects
                    // the reply under accessRequestCode; otherwise it goes straight on.
                    if (!usbConnectActivity.isAccessGranted()) {
                        usbConnectActivity.startActivityForResult(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})), usbConnectActivity.accessRequestCode);
                    } else {
                        usbConnectActivity.onAccessGranted();
                    }
                } else {
                    CancelOkDialog activityHelper = usbConnectActivity.getActivityHelper();
                    String string = usbConnectActivity.getString(R.string.need_location_permissions2);
                    activityHelper.showCancelOk(string, new AccessPermissionCallback(usbConnectActivity, list));
                }
                return;
            }
            default: {
                UsbConnectActivity usbConnectActivity2 = this.activity;
                // The holder's value is cast to ShowPicDialog, and the completion callback ignores
                // the flag it is given.
                ShowPicDialog dialog = (ShowPicDialog) usbConnectActivity2.cacheDirPathHolder.getValue();
                ShowPicDialogShowCoroutineKt.showPicDialogShow(dialog, ok -> kotlin.Unit.INSTANCE);
                return;
            }
        }
    }

    /**
     * The action and activity are fixed for the listener's lifetime, so one instance is needed for
     * each button and action value.
     */
    public UsbConnectClickListener(UsbConnectActivity usbConnectActivity, int i) {
        this.action = i;
        this.activity = usbConnectActivity;
    }
}
