/*
 * Routes three kinds of callbacks for the device scan screen back into its ScanDeviceActivity:
 * bottom sheet menu picks through onClick, pull-to-refresh through onRefresh, and observed values
 * through onChanged. Each instance holds only the activity and an int mode, and onChanged uses the
 * mode to decide what the observed object is: a service status response (0), a config load status
 * (1), a progress-and-result response that reloads the device map config (2), an app package
 * download/update response (3), a login-style response whose session data is written to MMKV (4),
 * or a list of scanned BLE connections (any other mode). Every branch works through the activity's
 * own presenter, dialog helpers, config model, adapter and handler rather than through state kept
 * here. So one instance must be created per observed stream, with the mode matching that stream's
 * value type.
 */
package app.update;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;


import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.Dat;
import com.zenlelia.powerinsight.bean.UsrStub;
import com.zenlelia.powerinsight.bean.ZipVersionBean;
import com.zenlelia.powerinsight.ui.about.AboutActivity;
import com.zenlelia.powerinsight.ui.file.FileManageActivity;
import com.zenlelia.powerinsight.ui.log.AllLogActivity;
import com.zenlelia.powerinsight.ui.nfc.NfcReaderActivity;
import com.zenlelia.powerinsight.ui.plcscan.PlcDevicesActivity;
import com.zenlelia.powerinsight.ui.search.ScanDeviceActivity;
import com.zenlelia.powerinsight.ui.search.ScanDeviceLoadingObserver;
import com.zenlelia.powerinsight.ui.search.ScanDeviceSaveFlagAction;
import com.zenlelia.powerinsight.ui.search.ScanDeviceUsbLauncher;
import com.zenlelia.powerinsight.ui.usermanager.ChooseUserRoleActivity;
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity;
import com.tencent.mmkv.MMKV;

import app.filelist.listeners.ItemAdapter;
import blemanager.BleConnection;
import app.login.callback.MmkvEntryWriter;
import app.dialog.ShowDialogCoroutineKt;
import app.progress.AyProgressDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.beans.StringTable;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.CancelOkDialog;
import app.dialog.IntentExtraCopier;
import app.network.ResProtocol;
import app.network.ResProtocolNew;
import strings.StringDecoder;
import app.ui.AppConstants;
import app.ui.StringResolver;
import app.dialog2.DownloadApkDialog;
import app.dialog2.MyNetWorkTipsDialog;
import app.dialog2.ShowProgressCoroutine;
import app.viewmodel.UploadLogViewModel;
import viewmodel.ConfigModel;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * Implements three listener interfaces so one class can serve the menu, the refresh layout and
 * several observers. The instance keeps no state beyond its two final fields.
 */
public final class ScanDeviceHandler implements Observer<Object>, OnRefreshListener, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    // Selects which observed result this instance handles in onChanged.
    public final int mode;
    /**
     * Owner of every dialog, helper, model and field the callbacks touch. Each callback
     * null-checks it first and throws if it is null.
     */
    public final ScanDeviceActivity activity;

    /**
     * Mode picks the onChanged branch. Values 0 to 4 have their own cases and anything else takes
     * the default list branch, where the value is cast to ArrayList. A mode that doesn't match the
     * observed value's type fails with a ClassCastException on the first change.
     */
    public ScanDeviceHandler(ScanDeviceActivity scanDeviceActivity, int mode) {
        this.mode = mode;
        this.activity = scanDeviceActivity;
    }

    /**
     * Finds the picked item by comparing its displayed text with localized resource strings, so
     * the sheet must be built from the same string resources. Text that matches no entry does
     * nothing except close the sheet. Intrinsics.areEqual compares the two strings with equals and
     * treats null as equal only to null.
     */
    @Override
    public final void onClick(QMUIBottomSheet dialog, View view, int position, String str) {
        ScanDeviceActivity act = this.activity;
        Intrinsics.checkNotNullParameter(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The dismissal comes before any branch, so every pick closes the sheet, including picks
        // that only open a dialog.
        dialog.dismiss();
        if (Intrinsics.areEqual(str, act.getString(R.string.label_update_obtain_version))) {
            act.startActivity(new Intent(act, AboutActivity.class));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.main_menu_plc_scan))) {
            act.startActivity(new Intent(act, PlcDevicesActivity.class));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.label_update_install_version))) {
            // A stored boolean, false when absent, gates installing a version. When it is set, the
            // flow goes straight to the network state check. When it is not, the user first sees
            // the no-pay note, and ScanDeviceSaveFlagAction runs as that dialog's action.
            if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                ScanDeviceActivity.checkNetworkState(act);
            } else {
                // The tips dialog comes from a lazy holder on the activity, so it is created on
                // first use and reused after that.
                MyNetWorkTipsDialog value = (MyNetWorkTipsDialog) act.serviceHelperLazy.getValue();
                String string = act.getString(R.string.tips_update_no_pay_note);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                value.show(string, new ScanDeviceSaveFlagAction(act));
            }
        } else if (Intrinsics.areEqual(str, act.getString(R.string.sheet_select_color_clear_text))) {
            CancelOkDialog activityHelper = act.getActivityHelper();
            String string2 = act.getString(R.string.prompt_update_file_clear);
            Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clearing files happens only through the ScanDeviceLoadingObserver callback, which
            // runs after the user confirms in the cancel/ok dialog.
            activityHelper.showCancelOk(string2, new ScanDeviceLoadingObserver(act));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.text_user_grant))) {
            act.startActivity(new Intent(act, ChooseUserRoleActivity.class));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.prompt_log_check_to_upload))) {
            act.startActivity(new Intent(act, AllLogActivity.class));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.btn_modify_pwd))) {
            Intent intent = new Intent(act, ModifyOwnPsdActivity.class);
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            Intent intent2 = act.getIntent();
            // Copies an int extra from the intent that opened this screen into the new intent
            // under the decoded key, so the password screen receives the same value.
            IntentExtraCopier.copyIntExtra(new byte[]{}, new byte[]{}, intent2, 4, intent, key);
            act.startActivity(intent);
        } else if (Intrinsics.areEqual(str, act.getString(R.string.title_file_manage))) {
            act.startActivity(new Intent(act, FileManageActivity.class));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.usb_ota))) {
            CancelOkDialog activityHelper2 = act.getActivityHelper();
            String string3 = act.getString(R.string.prompt_ota_usb_install_android);
            Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // USB OTA shows a confirmation prompt first. The actual launch is left to
            // ScanDeviceUsbLauncher, which runs on confirm.
            activityHelper2.showCancelOk(string3, new ScanDeviceUsbLauncher(act));
        } else if (Intrinsics.areEqual(str, act.getString(R.string.action_nfc))) {
            Intent intent3 = new Intent(act, NfcReaderActivity.class);
            // The NFC reader is started with one boolean extra set to true.
            intent3.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            act.startActivity(intent3);
        }
    }

    /**
     * A pull-to-refresh starts the permission request rather than a scan directly, so a refresh
     * goes through the same permission path as the first scan. The layout is only null-checked;
     * nothing here ends its refreshing state.
     */
    @Override
    public final void onRefresh(RefreshLayout layout) {
        ScanDeviceActivity activity = this.activity;
        int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNullParameter(layout, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activity.requestScanPermissions();
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            // Service status: the progress presenter is closed first, then code -1 shows the error
            // prompt, 0 the normal prompt and 1 the expired prompt. Any other code, for example 2,
            // only closes the progress and shows nothing.
            case 0: {
                ScanDeviceActivity activity = this.activity;
                ResProtocolNew response = (ResProtocolNew) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The response is read without a null check, so a null value throws a
                // NullPointerException here.
                int code = response.code;
                StringDecoder.decode(new byte[]{}, new byte[]{});

                int logLevel = LogUtils.level;

                activity.getPresenter().dismiss();

                if (code != -1) {
                    if (code != 0) {
                        if (code == 1) {
                            CancelOkDialog activityHelper = activity.getActivityHelper();
                            String string = activity.getString(R.string.prompt_update_service_expired);
                            Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activityHelper.showOkOnly(string, null);
                        }
                    } else {
                        CancelOkDialog activityHelper2 = activity.getActivityHelper();
                        String string2 = activity.getString(R.string.prompt_update_service_normal);
                        Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper2.showOkOnly(string2, null);
                    }
                } else {
                    CancelOkDialog activityHelper3 = activity.getActivityHelper();
                    String string3 = activity.getString(R.string.prompt_update_service_error);
                    Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper3.showOkOnly(string3, null);
                }
                return;
            }
            // Config load status as an Integer. A value of 1 publishes the loaded device map. A
            // value of -1 shows the load-config prompt. Null or any other value only closes the
            // progress.
            case 1: {
                ScanDeviceActivity activity = this.activity;
                Integer num = (Integer) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                activity.getPresenter().dismiss();

                if (num != null && num.intValue() == 1) {
                    ConfigModel configModel = activity.configModel;
                    if (configModel == null) {
                        // configModel is a late-initialized property. This call throws when it was
                        // never set, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                    if (configModel.deviceMap.getValue() != null) {
                        MyApp.Companion companion = MyApp.Companion;
                        ConfigModel configModel2 = activity.configModel;
                        if (configModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Object value = configModel2.deviceMap.getValue();
                        Intrinsics.checkNotNull(value);
                        // The loaded StringTable becomes the app-wide store in MyApp.Companion
                        // before its entries are written out.
                        MyApp.Companion.setStore((StringTable) value);

                        ConfigModel configModel3 = activity.configModel;
                        if (configModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        // The value is read and null-checked again, and a table whose map is null
                        // is skipped without error.
                        StringTable stringTable = configModel3.deviceMap.getValue();
                        if (stringTable != null) {
                            HashMap hashMap = stringTable.map;
                            if (hashMap != null) {
                                // Applies the shared MmkvEntryWriter action to every key/value
                                // pair in the table's map.
                                hashMap.forEach(MmkvEntryWriter.instance);
                            }
                        }
                    } else {
                        // When status 1 arrives but the model holds no device map yet, the user
                        // sees the same load-config prompt as a -1 failure.
                        CancelOkDialog activityHelper = activity.getActivityHelper();
                        String string = activity.getString(R.string.prompt_load_img_config);
                        Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper.showOkOnly(string, null);
                    }
                } else if (num != null && num.intValue() == -1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int logLevel = LogUtils.level;

                    CancelOkDialog activityHelper4 = activity.getActivityHelper();
                    String string4 = activity.getString(R.string.prompt_load_img_config);
                    Intrinsics.checkNotNullExpressionValue(string4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper4.showOkOnly(string4, null);
                }
                return;
            }
            // Progress-and-result stream. Code 1 updates the progress text and leaves the
            // presenter open. Code 0 closes it and reloads the device map config. Code -1 closes
            // it and shows the failure. Other codes are ignored.
            case 2: {
                ScanDeviceActivity activity = this.activity;
                ResProtocol response2 = (ResProtocol) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                int code = response2.code;
                if (code != -1) {
                    if (code != 0) {
                        if (code == 1) {
                            AyProgressDialog presenter2 = activity.getPresenter();
                            StringBuilder builder = new StringBuilder();

                            String str = response2.desc;
                            if (str == null) {
                                str = "";
                            }
                            // Progress text is the resolved description, a colon, the data value
                            // and a percent sign. For a description that resolves to "Sending" and
                            // data 42, the presenter shows "Sending:42%".
                            builder.append(StringResolver.getResourceString(activity, str));
                            builder.append(':');
                            builder.append(response2.data);
                            builder.append('%');
                            presenter2.showMessage(builder.toString());
                        }
                    } else {
                        activity.getPresenter().dismiss();
                        ConfigModel configModel = activity.configModel;
                        if (configModel != null) {
                            // On success the device map config is loaded again through the config
                            // model. This throws if configModel was never initialized.
                            configModel.loadDeviceMapConfig();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }
                } else {
                    activity.getPresenter().dismiss();
                    CancelOkDialog activityHelper5 = activity.getActivityHelper();
                    String str2 = response2.desc;
                    if (str2 == null) {
                        str2 = "";
                    }
                    // A null description is first turned into an empty string so it can be
                    // resolved to a resource string.
                    String resourceString = StringResolver.getResourceString(activity, str2);
                    int emptyFlag;
                    // TextUtils.isEmpty is true for both null and "", so an unresolved or empty
                    // description is set to null here. That lets the upload_failed fallback below
                    // take its place.
                    if (!TextUtils.isEmpty(resourceString)) {
                        emptyFlag = 0;
                    } else {
                        emptyFlag = 1;
                    }
                    if (emptyFlag != 0) {
                        resourceString = null;
                    }
                    if (resourceString == null) {
                        String string5 = activity.getString(R.string.upload_failed);
                        Intrinsics.checkNotNullExpressionValue(string5, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        resourceString = string5;
                    }
                    activityHelper5.showOkOnly(resourceString, null);
                }
                return;
            }
            // Download/update stream. Code -2 only closes the download dialog. -1 shows a failure
            // message. 0 opens the finished file. 1 shows download progress. 2 offers a new
            // version. Codes outside -2..2 leave only the presenter dismissed.
            case 3: {
                ScanDeviceActivity activity = this.activity;
                ResProtocol response3 = (ResProtocol) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                activity.getPresenter().dismiss();
                int code = response3.code;
                if (code != -2) {
                    if (code != -1) {
                        if (code != 0) {
                            if (code != 1) {
                                if (code == 2) {
                                    CancelOkDialog activityHelper = activity.getActivityHelper();
                                    String title = activity.getString(R.string.update_now);
                                    String cancelText = activity.getString(R.string.not_updated);
                                    Object versionData = response3.data;
                                    // For code 2 the data must be a non-null ZipVersionBean. A
                                    // null value throws here, and any other type throws at the
                                    // cast.
                                    Intrinsics.checkNotNull(versionData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String description = ((ZipVersionBean) versionData).getDescription();
                                    if (description == null) {
                                        // When the bean has no description, the generic
                                        // new-version text is shown instead.
                                        description = activity.getString(R.string.new_version_detected);
                                        Intrinsics.checkNotNullExpressionValue(description, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    String confirmText = activity.getString(R.string.label_update_install_version);
                                    Intrinsics.checkNotNullExpressionValue(confirmText, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    UpdateInstallCallback confirmAction = new UpdateInstallCallback(activity, response3);
                                    Objects.requireNonNull(activityHelper);
                                    // The description becomes the dialog body and update_now the
                                    // title. The confirm button uses the install label and runs
                                    // UpdateInstallCallback with this response, and the cancel
                                    // button uses the not-updated label.
                                    ShowDialogCoroutineKt.showDialogCoroutine(activityHelper, description, title, confirmText, cancelText, confirmAction);
                                }
                            } else {
                                DownloadApkDialog bluetoothHelper = activity.getDownloadApkDialog();
                                Object obj2 = response3.data;
                                Intrinsics.checkNotNull(obj2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // For code 1 the data must be a non-null Integer, which is unboxed
                                // and passed as the progress value. Each progress event creates
                                // and shows a new ShowProgressCoroutine on the same download
                                // dialog, with CancelUpdateAction as the cancel listener.
                                int intValue = (Integer) obj2;
                                CancelUpdateAction listener1 = new CancelUpdateAction(activity);
                                Objects.requireNonNull(bluetoothHelper);
                                new ShowProgressCoroutine(bluetoothHelper, intValue, listener1).show();
                            }
                        } else {
                            activity.getDownloadApkDialog().dismiss();
                            Object obj3 = response3.data;
                            Intrinsics.checkNotNull(obj3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // For code 0 the data must be the downloaded File. The dialog is
                            // closed before the activity opens the file.
                            activity.openFile((File) obj3);
                        }
                    } else {
                        activity.getDownloadApkDialog().dismiss();
                        CancelOkDialog activityHelper6 = activity.getActivityHelper();
                        String str3 = response3.desc;
                        if (str3 == null) {
                            str3 = "";
                        }
                        String resourceString2 = StringResolver.getResourceString(activity, str3);
                        int emptyFlag;
                        // Same empty-to-null step as in mode 2, so an empty or unresolved
                        // description falls back to the loading_failure text.
                        if (!TextUtils.isEmpty(resourceString2)) {
                            emptyFlag = 0;
                        } else {
                            emptyFlag = 1;
                        }
                        if (emptyFlag != 0) {
                            resourceString2 = null;
                        }
                        if (resourceString2 == null) {
                            String string6 = activity.getString(R.string.loading_failure);
                            Intrinsics.checkNotNullExpressionValue(string6, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            resourceString2 = string6;
                        }
                        activityHelper6.showOkOnly(resourceString2, null);
                    }
                } else {
                    activity.getDownloadApkDialog().dismiss();
                }
                return;
            }
            // Login-style result. Code 0 writes the returned session to MMKV and may warn about
            // expiry. Other codes either keep a cached session that is still valid or show an
            // error notice. Every path that does not return early ends by starting a log upload.
            case 4: {
                ScanDeviceActivity activity = this.activity;
                ResProtocol ret = (ResProtocol) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                activity.getPresenter().dismiss();
                if (ret.code == 0) {
                    Dat data = (Dat) ret.data;
                    UsrStub user;
                    int permission;
                    if (data != null && (user = data.getUser()) != null) {
                        permission = user.getPermission();
                    } else {
                        // With no user data, permission falls back to the last index of
                        // AppConstants.values. For a four-entry array that is 3.
                        permission = AppConstants.values.length - 1;
                    }

                    // The current time in milliseconds is stored here, and the offline branch
                    // reads it back as lastLoginMillis.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

                    // The expire value is stored as returned, or 0 without data. The offline check
                    // compares it with elapsed seconds.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), data != null ? data.getExpire() : 0L);

                    UsrStub expUser;
                    long expTime;
                    if (data != null && (expUser = data.getUser()) != null) {
                        expTime = expUser.getExpTime();
                    } else {
                        // Without a user, expTime falls back to 1. That is nonzero, and 1 / 1000
                        // is 0, so the expiry warning below is shown for it.
                        expTime = 1L;
                    }
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), expTime);

                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), permission);

                    UsrStub usrUser;
                    String usr;
                    // User name, id and token each fall back to "", -1 and "" when data, its user
                    // or the field is null, so every key is written on each successful login.
                    if (data == null || (usrUser = data.getUser()) == null || (usr = usrUser.getUsr()) == null) {
                        usr = "";
                    }
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), usr);

                    UsrStub idUser;
                    int id;
                    if (data != null && (idUser = data.getUser()) != null) {
                        id = idUser.getId();
                    } else {
                        id = -1;
                    }
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), id);

                    String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String token = "";
                    if (data != null) {
                        String dataToken = data.getToken();
                        if (dataToken != null) {
                            token = dataToken;
                        }
                    }
                    MMKV.defaultMMKV().encode(tokenKey, token);

                    // expTime is in milliseconds and is divided by 1000 before it is compared with
                    // this seconds value. An expTime of 0 means no warning. For example, with the
                    // time now at 1,000,000 s and expTime 1,500,000,000 ms, 1,500,000 is less than
                    // 3,592,000, so the formatted expiry date is shown.
                    long currentTimeMillis2 = System.currentTimeMillis() / 1000;
                    // Warn when the account expires within 30 days (2592000 seconds).
                    if (!(expTime == 0) && expTime / 1000 < currentTimeMillis2 + ((long) 2592000)) {
                        CancelOkDialog activityHelper7 = activity.getActivityHelper();
                        String string7 = activity.getString(R.string.prompt_update_expire, new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(Long.valueOf(expTime)));
                        Intrinsics.checkNotNullExpressionValue(string7, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper7.showOkOnly(string7, null);
                    }
                } else {
                    // Reads back the values written on the last successful login: expire, which
                    // defaults to 0, the login time in milliseconds, which defaults to 0, and
                    // expTime, which defaults to 1.
                    long expire = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    long lastLoginMillis = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    long expTime = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                    long currentTimeMillis3 = System.currentTimeMillis() / 1000;

                    // Offline: keep the cached login while it is still valid.
                    if (ret.code != 1 && (expTime == 0 || currentTimeMillis3 < expTime / 1000) && currentTimeMillis3 - lastLoginMillis / 1000 < expire) {
                        if (!(expTime == 0) && expTime / 1000 < currentTimeMillis3 + ((long) 2592000)) {
                            CancelOkDialog activityHelper8 = activity.getActivityHelper();
                            String string8 = activity.getString(R.string.prompt_update_expire, new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(Long.valueOf(expTime)));
                            Intrinsics.checkNotNullExpressionValue(string8, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activityHelper8.showOkOnly(string8, null);
                        }
                        // The cached-session path returns here, so it skips the log upload below.
                        return;
                    }
                    // The response code is used directly as an index into http_error_codes, so it
                    // must lie within that array's bounds or an ArrayIndexOutOfBoundsException is
                    // thrown.
                    activity.showNoticeThenMain(activity.getResources().getStringArray(R.array.http_error_codes)[ret.code]);
                }
                UploadLogViewModel uploadLogViewModel = activity.collectViewModel;
                if (uploadLogViewModel != null) {
                    // Reached after a successful login and after the error notice, and starts the
                    // log upload through the activity's view model.
                    uploadLogViewModel.uploadLog();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
            // Scan results as an ArrayList of BleConnection. A null or empty list clears the
            // adapter, tells the user no Bluetooth device was found and marks scanning as stopped.
            // A non-empty list is stored on the activity and signalled through its handler.
            default: {
                ScanDeviceActivity activity = this.activity;
                ArrayList list = (ArrayList) obj;

                int defaultIndex = ScanDeviceActivity.DEFAULT_SCAN_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (list == null || list.isEmpty()) {
                    ItemAdapter itemAdapter = activity.deviceAdapter;
                    if (itemAdapter != null) {
                        // The adapter is given a new empty list rather than left with the previous
                        // scan's rows. This throws when deviceAdapter was never initialized.
                        itemAdapter.replaceItems(new ArrayList<>());
                        CancelOkDialog activityHelper9 = activity.getActivityHelper();
                        String string9 = activity.getString(R.string.main_no_bluetooth_device);
                        Intrinsics.checkNotNullExpressionValue(string9, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper9.showOkOnly(string9, null);
                        activity.setScanning(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                } else {
                    Intrinsics.checkNotNullExpressionValue(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The list is assigned to activity.devices before the message is sent, because
                    // the message carries nothing but what = 0.
                    activity.devices = list;

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    list.size();
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((BleConnection) it.next()).getName();
                    }
                    Handler handler = activity.handler;
                    if (handler != null) {
                        // Sends message 0 to the activity's handler, which receives it on that
                        // handler's thread. Unlike the empty branch, this branch does not call
                        // setScanning.
                        handler.obtainMessage(0).sendToTarget();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
