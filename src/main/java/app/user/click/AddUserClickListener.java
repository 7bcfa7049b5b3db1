/*
 * Handles the clicks of the add/edit user form, with the action picked by the mode passed to the
 * constructor. Mode 0 checks the four form fields in a fixed order and stops at the first failure
 * with an error on that field. If every check passes, it shows a loading message and launches a
 * coroutine in the view model's scope that either adds a user or modifies the activity's current
 * user. Mode 1 goes back through the back-pressed dispatcher, mode 2 toggles masking of the third
 * field, and any other mode toggles masking of the first. The listener holds only the activity and
 * the mode, so each click reads the form data fresh from the binding.
 */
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

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.databinding.EditFormBinding2;
import app.progress.AyProgressDialog;
import app.viewmodel.AddUserCoroutineKt;
import app.viewmodel.ModifyUserCoroutine;
import app.viewmodel.UserManageViewModel;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class AddUserClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 submits, 1 goes back, 2 toggles the third field, and
     * anything else toggles the first field.
     */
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
                // Errors from an earlier attempt are cleared on all four fields first, so only the
                // field that fails this time shows a message.
                AddUserActivity addUserActivity = this.activity;
                ((EditFormBinding2) addUserActivity.getBinding()).secondEditText.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).fourthEditText.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).thirdEditText.setError(null);
                ((EditFormBinding2) addUserActivity.getBinding()).firstEditText.setError(null);
                // obj2, obj3, obj4 and obj5 come from the fourth, second, third and first fields;
                // obj2 and obj3 only need to be non-empty and free of spaces, while obj4 and obj5
                // need at least six characters.
                String obj2 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).fourthEditText.getText());
                String obj3 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).secondEditText.getText());
                String obj4 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).thirdEditText.getText());
                String obj5 = String.valueOf(((EditFormBinding2) addUserActivity.getBinding()).firstEditText.getText());
                // Checks run in the order fourth, second, third, first, then compare the third and
                // first fields; each failure returns at once, so one click reports at most one
                // error. An empty fourth field goes straight to the hint_empty_login error at the
                // end of this branch.
                if (!(obj2.length() == 0)) {
                    if (StringsKt.contains(obj2, " ", false)) {
                        ((EditFormBinding2) addUserActivity.getBinding()).fourthEditText.setError(addUserActivity.getString(R.string.hint_space));
                        return;
                    }
                    // An empty second field falls through to the hint_empty_user error below.
                    if (!(obj3.length() == 0)) {
                        if (StringsKt.contains(obj3, " ", false)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).secondEditText.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        // The length test comes before the space test, so "ab c" gets the
                        // six-character error rather than the space error.
                        if (obj4.length() < 6) {
                            ((EditFormBinding2) addUserActivity.getBinding()).thirdEditText.setError(addUserActivity.getString(R.string.error_input_six));
                            return;
                        }
                        if (StringsKt.contains(obj4, " ", false)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).thirdEditText.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        if (obj5.length() < 6) {
                            ((EditFormBinding2) addUserActivity.getBinding()).firstEditText.setError(addUserActivity.getString(R.string.hint_confirm_password));
                            return;
                        }
                        if (StringsKt.contains(obj5, " ", false)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).firstEditText.setError(addUserActivity.getString(R.string.hint_space));
                            return;
                        }
                        // Both values have already passed the same rules, so this only catches a
                        // mismatch: "abc123" against "abc124" passes every earlier check and fails
                        // here with error_passwords.
                        if (!Intrinsics.areEqual(obj4, obj5)) {
                            ((EditFormBinding2) addUserActivity.getBinding()).firstEditText.setError(addUserActivity.getString(R.string.error_passwords));
                            return;
                        }
                        // The activity's mode string decides between the add branch and the modify
                        // branch; a value that matches neither returns without any request or
                        // message.
                        String str = addUserActivity.mode;
                        if (Intrinsics.areEqual(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The loading message is shown before the coroutine is launched, so it
                            // is up for the whole request.
                            AyProgressDialog progressDialog = addUserActivity.getPresenter();
                            String string = addUserActivity.getString(R.string.hint_data_load);
                            progressDialog.showMessage(string);
                            UserManageViewModel userManageViewModel = addUserActivity.viewModel;
                            if (userManageViewModel != null) {
                                int role = addUserActivity.userRole;
                                // The add request receives the fourth, second and third field
                                // values plus the activity's userRole; the first field's value is
                                // used only for the match check above.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(userManageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddUserCoroutineKt.addUser(userManageViewModel, obj2, obj3, obj4, role, continuation));
                                return;
                            } else {
                                // Reached only when the activity's viewModel was never set; this
                                // Kotlin helper throws, so the following throw null does not run.
                                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                throw null;
                            }
                        } else if (Intrinsics.areEqual(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Modifying needs the activity's existing user; without one, the click
                            // returns silently and no loading message is shown.
                            UserBean userBean = addUserActivity.user;
                            if (userBean != null) {
                                AyProgressDialog progressDialog2 = addUserActivity.getPresenter();
                                String string2 = addUserActivity.getString(R.string.hint_data_load);
                                progressDialog2.showMessage(string2);
                                UserManageViewModel userManageViewModel2 = addUserActivity.viewModel;
                                if (userManageViewModel2 != null) {
                                    // Only the second and third field values and the user's id are
                                    // passed, so the fourth field is validated but not sent when
                                    // modifying.
                                    ModifyUserCoroutine modifyUserCoroutine = new ModifyUserCoroutine(obj3, obj4, userBean.getId(), userManageViewModel2);
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(userManageViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> modifyUserCoroutine.modifyUser(continuation));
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
                    ((EditFormBinding2) addUserActivity.getBinding()).secondEditText.setError(addUserActivity.getString(R.string.hint_empty_user));
                    return;
                }
                ((EditFormBinding2) addUserActivity.getBinding()).fourthEditText.setError(addUserActivity.getString(R.string.hint_empty_login));
                return;
            case 1:
                ComponentActivity componentActivity = this.activity;
                // Going back through the dispatcher gives any registered back callbacks the first
                // chance to handle it.
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                BaseActivity baseActivity = this.activity;
                // The view's selected state acts as the toggle: flipping it first means a selected
                // view shows plain text and an unselected view masks it.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    ((EditFormBinding2) baseActivity.getBinding()).thirdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditFormBinding2) baseActivity.getBinding()).thirdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText = ((EditFormBinding2) baseActivity.getBinding()).thirdEditText;
                Editable text = ((EditFormBinding2) baseActivity.getBinding()).thirdEditText.getText();
                // Swapping the transformation method can move the caret, so it is put back at the
                // end of the text; a null Editable puts it at 0.
                editText.setSelection(text != null ? text.length() : 0);
                return;
            default:
                BaseActivity baseActivity2 = this.activity;
                // Same toggle as mode 2, applied to the first field instead of the third.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    ((EditFormBinding2) baseActivity2.getBinding()).firstEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ((EditFormBinding2) baseActivity2.getBinding()).firstEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                EditText editText2 = ((EditFormBinding2) baseActivity2.getBinding()).firstEditText;
                Editable text2 = ((EditFormBinding2) baseActivity2.getBinding()).firstEditText.getText();
                editText2.setSelection(text2 != null ? text2.length() : 0);
                return;
        }
    }
}
