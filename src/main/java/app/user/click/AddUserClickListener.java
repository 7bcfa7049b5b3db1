package app.user.click;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.zenlelia.baselibkotlin.ui.BaseActivity;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.UserBean;
import com.zenlelia.powerinsight.ui.usermanager.AddUserActivity;

import app.coroutine.CoroutineUtilsKt;
import app.databinding.EditFormBinding2;
import app.progress.AyProgressDialog;
import app.viewmodel.AddUserCoroutine;
import app.viewmodel.ModifyUserCoroutine;
import app.viewmodel.UserManageViewModel;

import text.StringSplitter;

import util.ByteUtils;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class AddUserClickListener implements View.OnClickListener {
    public final int mode;
    public final AddUserActivity activity;

    public AddUserClickListener(AddUserActivity addUserActivity, int i) {
        this.mode = i;
        this.activity = addUserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddUserActivity addUserActivity = this.activity;
                int i2 = AddUserActivity.EMPTY_CODE;
                ((EditFormBinding2) addUserActivity.getBinding()).editText2.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).editText4.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).editText3.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).editText1.setError(null);
                String obj2 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).editText4.getText());
                String obj3 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).editText2.getText());
                String obj4 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).editText3.getText());
                String obj5 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).editText1.getText());
                if (!(obj2.length() == 0)) {
                    if (StringSplitter.contains(obj2, " ", false, 2)) {
                        ((EditFormBinding2) addUserActivity.getBinding()).editText4.setError(addUserActivity.getString(R.string.hint_space));
                        return;
                    }
                    if (!(obj3.length() == 0)) {
                        if (StringSplitter.contains(obj3, " ", false, 2)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText2.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        if (obj4.length() < 6) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText3.setError(addUserActivity.getString(R.string.error_input_six));
                            return;
                        }
                        if (StringSplitter.contains(obj4, " ", false, 2)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText3.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        if (obj5.length() < 6) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText1.setError(addUserActivity.getString(R.string.hint_confirm_password));
                            return;
                        }
                        if (StringSplitter.contains(obj5, " ", false, 2)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText1.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        if (!Intrinsics.areEqual(obj4, obj5)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).editText1.setError(addUserActivity.getString(R.string.error_passwords));
                            return;
                        }
                        String str = addUserActivity.mode;
                        if (Intrinsics.areEqual(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            AyProgressDialog progressDialog = addUserActivity.getProgressDialog();
                            String string = addUserActivity.getString(R.string.hint_data_load);
                            progressDialog.showMessage(string);
                            UserManageViewModel userManageViewModel = addUserActivity.viewModel;
                            if (userManageViewModel != null) {
                                CoroutineUtilsKt.launch$default(ByteUtils.getViewModelScope(userManageViewModel), null, 0, new AddUserCoroutine(obj2, obj3, obj4, addUserActivity.userRole, userManageViewModel, null), 3, null);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else if (Intrinsics.areEqual(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            UserBean userBean = addUserActivity.user;
                            if (userBean != null) {
                                AyProgressDialog progressDialog2 = addUserActivity.getProgressDialog();
                                String string2 = addUserActivity.getString(R.string.hint_data_load);
                                progressDialog2.showMessage(string2);
                                UserManageViewModel userManageViewModel2 = addUserActivity.viewModel;
                                if (userManageViewModel2 != null) {
                                    CoroutineUtilsKt.launch$default(ByteUtils.getViewModelScope(userManageViewModel2), null, 0, new ModifyUserCoroutine(obj3, obj4, userBean.getId(), userManageViewModel2, null), 3, null);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    throw null;
                                }
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    ((EditFormBinding2) addUserActivity.getBinding()).editText2.setError(addUserActivity.getString(R.string.hint_empty_user));
                    return;
                }
                ((EditFormBinding2) addUserActivity.getBinding()).editText4.setError(addUserActivity.getString(R.string.hint_empty_login));
                return;
            case 1:
                ComponentActivity componentActivity = this.activity;
                int i3 = AddUserActivity.EMPTY_CODE;
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                BaseActivity baseActivity = this.activity;
                int i4 = AddUserActivity.EMPTY_CODE;
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    ((EditFormBinding2) baseActivity.getBinding()).editText3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditFormBinding2) baseActivity.getBinding()).editText3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText = ((EditFormBinding2) baseActivity.getBinding()).editText3;
                Editable text = ((EditFormBinding2) baseActivity.getBinding()).editText3.getText();
                editText.setSelection(text != null ? text.length() : 0);
                return;
            default:
                BaseActivity baseActivity2 = this.activity;
                int i5 = AddUserActivity.EMPTY_CODE;
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    ((EditFormBinding2) baseActivity2.getBinding()).editText1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditFormBinding2) baseActivity2.getBinding()).editText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText2 = ((EditFormBinding2) baseActivity2.getBinding()).editText1;
                Editable text2 = ((EditFormBinding2) baseActivity2.getBinding()).editText1.getText();
                editText2.setSelection(text2 != null ? text2.length() : 0);
                return;
        }
    }
}
