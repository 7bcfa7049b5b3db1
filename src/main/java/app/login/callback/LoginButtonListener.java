/*
 * Handles the two buttons of the login form on MainActivity: type 0 validates and submits
 * credentials, and any other type opens ChooseUserLoginRoleActivity. Submission clears old field
 * errors, reads the trimmed account and password, and stops at the first failing check. With
 * selectedIndex other than 2 it checks the entry against the activity's in-memory bean map and
 * starts scanning on a digest match. With selectedIndex 2 it either queries through
 * LoginViewModel, when a stored MMKV flag is set, or first shows the network tips dialog. All UI
 * state comes from the activity passed to the constructor.
 */
package app.login.callback;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.beans.BeanIndex;
import app.databinding.LoginFormBinding;
import app.dialog.CancelOkDialog;
import app.dialog2.MyNetWorkTipsDialog;
import app.progress.AyProgressDialog;
import app.ui.HashUtils;
import app.ui.ToastHolder;
import app.viewmodel.LoginViewModel;

import kotlin.text.StringsKt;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SNPWBean;
import com.zenlelia.powerinsight.ui.MainActivity;
import com.zenlelia.powerinsight.ui.userrole.ChooseUserLoginRoleActivity;
import com.tencent.mmkv.MMKV;

import strings.StringDecoder;

import java.util.HashMap;
import com.zenlelia.powerinsight.R;

// 登录页按钮的监听
public final class LoginButtonListener implements View.OnClickListener {
    /**
     * 0 routes clicks to credential submission; every other value routes to role selection.
     */
    public final int type;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity mainActivity = activity;
                int initialState = MainActivity.INITIAL_STATE;
                // Fails with an exception if the activity is null. Errors from a previous click
                // are cleared next, so only the current check's message is shown.
                Intrinsics.checkNotNullParameter(mainActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((LoginFormBinding) mainActivity.getBinding()).accountLayout.setError(null);
                ((LoginFormBinding) mainActivity.getBinding()).passwordLayout.setError(null);
                String password = StringsKt.trim((CharSequence) String.valueOf(
                        ((LoginFormBinding) mainActivity.getBinding()).passwordEdit.getText())).toString();
                String account = StringsKt.trim((CharSequence) String.valueOf(
                        ((LoginFormBinding) mainActivity.getBinding()).accountEdit.getText())).toString();
                // Checks run in this order and only the first failure is reported: empty password,
                // then empty account, then the unchecked agreement box. Because the values are
                // trimmed, input of only spaces counts as empty.
                if ((password != null && password.length() != 0 ? 0 : 1) != 0) {
                    ((LoginFormBinding) mainActivity.getBinding()).passwordLayout.setError(mainActivity.getString(R.string.username_cannot_empty));
                } else if ((account != null && account.length() != 0 ? 0 : 1) != 0) {
                    ((LoginFormBinding) mainActivity.getBinding()).accountLayout.setError(mainActivity.getString(R.string.password_cannot_empty));
                } else if (!((LoginFormBinding) mainActivity.getBinding()).rememberCheckBox.isChecked()) {
                    // The previous toast in ToastHolder is cancelled so repeated taps replace the
                    // message instead of queueing it; duration 0 is Toast.LENGTH_SHORT.
                    Toast oldToast = ToastHolder.toast;
                    if (oldToast != null) {
                        oldToast.cancel();
                    }

                    Toast newToast = Toast.makeText(MyApp.Companion.getAppContext(), R.string.please_agree_private_and_service, 0);
                    ToastHolder.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                } else if (mainActivity.selectedIndex != 2) {
                    // These values are read again untrimmed, so a password field of " x " passes
                    // the empty check as "x" but is looked up and hashed as " x ".
                    String rawPassword = String.valueOf(
                            ((LoginFormBinding) mainActivity.getBinding()).passwordEdit.getText());
                    String rawAccount = String.valueOf(
                            ((LoginFormBinding) mainActivity.getBinding()).accountEdit.getText());
                    BeanIndex beanIndex = mainActivity.dataSource;
                    if (beanIndex != null) {
                        HashMap<String, SNPWBean> beans = beanIndex.beans;
                        if (beans != null) {
                            // The map is keyed by the password field's text; with no dataSource,
                            // no map or no entry, the click ends without any message.
                            SNPWBean bean = beans.get(rawPassword);
                            if (bean != null) {
                                // Success needs the digest of password text followed by account
                                // text to equal the stored pwd. The account digest is then saved
                                // to the default MMKV store, and scanning starts with the entry's
                                // permission.
                                if (Intrinsics.areEqual(HashUtils.digestOfString(rawPassword + rawAccount), bean.getPwd())) {
                                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            HashUtils.digestOfString(rawAccount));
                                    mainActivity.saveAndStartScan(bean.getPermission(), 0L, 0L);
                                } else {
                                    CancelOkDialog dialog = mainActivity.getActivityHelper();
                                    // On mismatch, the second entry of http_error_codes is shown
                                    // in an OK-only dialog.
                                    String message = mainActivity.getResources().getStringArray(R.array.http_error_codes)[1];
                                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    dialog.showOkOnly(message, null);
                                }
                            }
                        }
                    }
                } else if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    // The MMKV boolean defaults to false. When it is set, a progress message is
                    // shown and the view model is queried with the trimmed password and the digest
                    // of the trimmed account.
                    AyProgressDialog progressDialog = mainActivity.getPresenter();
                    String message = mainActivity.getString(R.string.text_logining);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    progressDialog.showMessage(message);
                    LoginViewModel loginViewModel = mainActivity.loginViewModel;
                    // Reading loginViewModel before the activity assigns it throws; the throw null
                    // after that call is never reached.
                    if (loginViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        throw null;
                    }

                    String hashedAccount = HashUtils.digestOfString(account);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    loginViewModel.queryData(password, hashedAccount);
                } else {
                    // The lazily created tips dialog gets a PersistFlagAndShowMessage callback
                    // that carries the trimmed password and account.
                    MyNetWorkTipsDialog tipsDialog = (MyNetWorkTipsDialog) mainActivity.networkTipsDialogLazy.getValue();
                    String message = mainActivity.getString(R.string.need_to_access_the_network);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tipsDialog.show(message, new PersistFlagAndShowMessage(mainActivity, password, account));
                }
                return;
            }
            default: {
                MainActivity mainActivity = activity;
                int initialState = MainActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(mainActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The role chooser is started through permissionLauncher, with the current
                // selectedIndex as an extra.
                Intent intent = new Intent(mainActivity, ChooseUserLoginRoleActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mainActivity.selectedIndex);
                mainActivity.permissionLauncher.launch(intent);
                return;
            }
        }
    }

    public LoginButtonListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }
}
