/*
 * Reacts to results delivered to MainActivity. A role-picker activity result reconfigures the
 * login form, and as a LiveData observer it handles one of three updates, chosen by handlerType: a
 * device-config load status, a login reply, or a role-map load status. Each path reads or changes
 * the activity's binding, view models and fields, and the config and login paths write values into
 * the default MMKV store. These two paths also dismiss the presenter first and then either call
 * saveAndStartScan or show the data_init_fail dialog.
 */
package app.login.callback;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.Dat;
import com.zenlelia.powerinsight.bean.UserRoleBean;
import com.zenlelia.powerinsight.bean.UsrStub;
import com.zenlelia.powerinsight.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import app.beans.BeanIndex;
import app.beans.StringTable;

import app.ui.AppConstants;
import app.ui.HashUtils;

import viewmodel.ConfigModel;
import viewmodel.RoleConfigModel;

import app.network.ResProtocol;

import java.io.Serializable;
import java.util.HashMap;

import app.dialog.CancelOkDialog;

import strings.StringDecoder;

import app.databinding.LoginFormBinding;
import com.zenlelia.powerinsight.R;

/**
 * handlerType is fixed at construction and only selects the onChanged branch; onActivityResult
 * behaves the same for every type.
 */
public final class MainActivityHandler implements Observer, ActivityResultCallback<ActivityResult> {
    public final int handlerType;
    /**
     * Activity whose binding, view models and fields every callback reads or changes.
     */
    public final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity, int handlerType) {
        this.handlerType = handlerType;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(ActivityResult obj) {
        final MainActivity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        int initialState = MainActivity.INITIAL_STATE;
        // -1 is Activity.RESULT_OK, so a cancelled or other result leaves the form unchanged.
        if (result.getResultCode() != -1) {
            return;
        }
        Intent intent = result.getData();
        // A null Intent, or an extra that is missing or not a UserRoleBean, ends the callback with
        // no change.
        Serializable dataObject = intent != null ? intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        UserRoleBean userRoleBean = dataObject instanceof UserRoleBean ? (UserRoleBean) dataObject : null;
        if (userRoleBean == null) {
            return;
        }
        // The role type becomes selectedIndex, which decides below whether the password field is
        // shown.
        activity.selectedIndex = userRoleBean.getType();
        ((LoginFormBinding) activity.getBinding()).subtitleText.setText(userRoleBean.getName());
        int selectedIndex = activity.selectedIndex;
        // Types 0 and 1 fill the password with a decoded constant and hide its layout (8 is
        // View.GONE); any other type clears it and shows the layout (0 is View.VISIBLE); e.g. type
        // 2 leaves an empty, visible password field.
        if (selectedIndex == 0) {
            ((LoginFormBinding) activity.getBinding()).passwordEdit.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((LoginFormBinding) activity.getBinding()).passwordLayout.setVisibility(8);
        } else if (selectedIndex != 1) {
            ((LoginFormBinding) activity.getBinding()).passwordEdit.setText("");
            ((LoginFormBinding) activity.getBinding()).passwordLayout.setVisibility(0);
        } else {
            ((LoginFormBinding) activity.getBinding()).passwordEdit.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((LoginFormBinding) activity.getBinding()).passwordLayout.setVisibility(8);
        }
        ((LoginFormBinding) activity.getBinding()).accountEdit.setText("");
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        int handlerType = this.handlerType;
        MainActivity mainActivity = this.activity;
        // 0 expects an Integer load status, 1 a ResProtocol login reply, and any other value an
        // Integer role-map status, so each cast needs the observer to be registered on the
        // matching LiveData.
        switch (handlerType) {
            case 0: {
                Integer code = (Integer) obj;
                int initialState = MainActivity.INITIAL_STATE;
                // Dismissed before the status is checked, so statuses other than 1 and -1 only
                // close the progress and do nothing else.
                mainActivity.getPresenter().dismiss();
                // Status 1 counts as success only when deviceMap also holds a value; a null map
                // shows the failure dialog instead.
                if (code != null && code.intValue() == 1) {
                    ConfigModel configModel = mainActivity.homeViewModel;
                    if (configModel.deviceMap.getValue() != null) {
                        MyApp.Companion companion = MyApp.Companion;
                        ConfigModel configModel2 = mainActivity.homeViewModel;
                        Object value = configModel2.deviceMap.getValue();
                        // The loaded StringTable is stored application-wide through MyApp, then
                        // each entry of its map is copied into MMKV.
                        MyApp.Companion.setStore((StringTable) value);
                        ConfigModel configModel3 = mainActivity.homeViewModel;
                        StringTable stringTable2 = configModel3.deviceMap.getValue();
                        HashMap entries;
                        if (stringTable2 != null && (entries = stringTable2.map) != null) {
                            entries.forEach(MmkvEntryWriter.instance);
                        }
                        // Scan settings are read back with defaults freq 0, last 0, deadline 1,
                        // open flag false and times 3, so with nothing saved no scan resumes.
                        long freq = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                        long last = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                        long deadline = MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1L);
                        boolean isOpen = MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        int times = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        if (isOpen) {
                            // A times value above 1 resumes scanning at once, without checking the
                            // deadline or the last run.
                            if (times > 1) {
                                mainActivity.saveAndStartScan(times, freq, deadline);
                                return;
                            }
                            // Only a zero sign skips the deadline comparison; any other deadline
                            // must still be later than the current time.
                            int deadlineSign = 1;
                            if (deadline < 0L) {
                                deadlineSign = -1;
                            } else if (deadline == 0L) {
                                deadlineSign = 0;
                            }
                            // a deadline of 0 never expires
                            if ((deadlineSign == 0 || System.currentTimeMillis() < deadline)
                                    && System.currentTimeMillis() - last < 1000 * freq) {
                                // Example: freq 60, last run 30 s ago, deadline 0 gives 30000 <
                                // 60000, so scanning resumes; at 61 s ago the check fails and
                                // control falls through.
                                mainActivity.saveAndStartScan(times, freq, deadline);
                                return;
                            }
                        }
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int logLevel = LogUtils.level;
                        // Reached when no resume rule held; writes false under a decoded key and
                        // starts no scan.
                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        return;
                    }
                    CancelOkDialog activityHelper = mainActivity.getActivityHelper();
                    String string = mainActivity.getString(R.string.data_init_fail);
                    // Success was reported but no device map arrived, so the failure message is
                    // shown with a FinishActivityOnConfirm callback.
                    activityHelper.showOkOnly(string, new FinishActivityOnConfirm(mainActivity));
                    return;
                }
                // -1 marks a failed load and shows the same message with a different callback.
                if (code != null && code.intValue() == -1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int logLevel = LogUtils.level;
                    CancelOkDialog activityHelper2 = mainActivity.getActivityHelper();
                    String string2 = mainActivity.getString(R.string.data_init_fail);
                    activityHelper2.showOkOnly(string2, new FinishActivityOnRetry(mainActivity));
                    return;
                }
                return;
            }
            case 1: {
                ResProtocol resp = (ResProtocol) obj;
                int initialState = MainActivity.INITIAL_STATE;
                mainActivity.getPresenter().dismiss();
                // Code 0 is success; any other code is used as an index into http_error_codes, so
                // codes must stay within that array's bounds.
                if (resp.code == 0) {
                    Dat dat = (Dat) resp.data;
                    UsrStub user;
                    // With no data or no user, permission falls back to the last index of
                    // AppConstants.values, e.g. 4 entries give 3.
                    int permission = (dat == null || (user = dat.getUser()) == null) ? AppConstants.values.length - 1 : user.getPermission();
                    // Saves the login time, then the typed password, user name ('' if absent),
                    // user id (-1 if absent), the account digest and the token ('' if absent),
                    // each under its own decoded key.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(((LoginFormBinding) mainActivity.getBinding()).passwordEdit.getText()));
                    MMKV mmkv = MMKV.defaultMMKV();
                    String usrKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Dat dat2 = (Dat) resp.data;
                    String tokenValue = "";
                    UsrStub user2;
                    String usr;
                    if (dat2 == null || (user2 = dat2.getUser()) == null || (usr = user2.getUsr()) == null) {
                        usr = "";
                    }
                    mmkv.encode(usrKey, usr);
                    MMKV mmkv2 = MMKV.defaultMMKV();
                    String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Dat dat3 = (Dat) resp.data;
                    UsrStub user3;
                    int userId = (dat3 == null || (user3 = dat3.getUser()) == null) ? -1 : user3.getId();
                    mmkv2.encode(idKey, userId);
                    // The account is stored as HashUtils.digestOfString of the typed text rather
                    // than the text itself.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            HashUtils.digestOfString(String.valueOf(((LoginFormBinding) mainActivity.getBinding()).accountEdit.getText())));
                    MMKV mmkv3 = MMKV.defaultMMKV();
                    String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    Dat dat4 = (Dat) resp.data;
                    String token;
                    if (dat4 != null && (token = dat4.getToken()) != null) {
                        tokenValue = token;
                    }
                    mmkv3.encode(tokenKey, tokenValue);
                    Dat dat5 = (Dat) resp.data;
                    // expire and expTime default to 0 when data or user is missing; with
                    // permission they fill the same saveAndStartScan positions the resume path
                    // fills with times, freq and deadline.
                    long expire = dat5 != null ? dat5.getExpire() : 0L;
                    long expTime = 0;
                    Dat dat6 = (Dat) resp.data;
                    UsrStub user4;
                    if (dat6 != null && (user4 = dat6.getUser()) != null) {
                        expTime = user4.getExpTime();
                    }
                    mainActivity.saveAndStartScan(permission, expire, expTime);
                    return;
                }
                CancelOkDialog activityHelper3 = mainActivity.getActivityHelper();
                String message = mainActivity.getResources().getStringArray(R.array.http_error_codes)[resp.code];
                // Error codes get a dialog with no confirm callback.
                activityHelper3.showOkOnly(message, null);
                return;
            }
            default: {
                Integer code = (Integer) obj;
                int initialState = MainActivity.INITIAL_STATE;
                // Unlike the other two branches, this one never dismisses the presenter.
                if (code != null && code.intValue() == 1) {
                    RoleConfigModel roleConfigModel = mainActivity.uploadViewModel;
                    if (roleConfigModel.getRoleMapLiveData().getValue() != null) {
                        RoleConfigModel roleConfigModel2 = mainActivity.uploadViewModel;
                        Object value = roleConfigModel2.getRoleMapLiveData().getValue();
                        // A loaded role map becomes the activity's dataSource, and no dialog is
                        // shown.
                        mainActivity.dataSource = (BeanIndex) value;
                        return;
                    }
                    CancelOkDialog activityHelper4 = mainActivity.getActivityHelper();
                    String string3 = mainActivity.getString(R.string.data_init_fail);
                    activityHelper4.showOkOnly(string3, new FinishActivityOnClose(mainActivity));
                    return;
                }
                // A failed role-map load shows the failure message with a FinishActivityOnCancel
                // callback.
                if (code != null && code.intValue() == -1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int logLevel = LogUtils.level;
                    CancelOkDialog activityHelper5 = mainActivity.getActivityHelper();
                    String string4 = mainActivity.getString(R.string.data_init_fail);
                    activityHelper5.showOkOnly(string4, new FinishActivityOnCancel(mainActivity));
                    return;
                }
                return;
            }
        }
    }
}
