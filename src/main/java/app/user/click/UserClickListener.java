/*
 * One listener class serves every control of the change-own-password form. It picks the action by
 * the mode it was built with and reads the three fields through the activity's binding. The submit
 * path validates the entries before it shows a cancel/OK prompt, whose action receives the old and
 * new password.
 */
package app.user.click;

import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.usermanager.ModifyOwnPsdActivity;

import app.databinding.EditFormBaseBinding;

import kotlin.text.StringsKt;

/**
 * The clicks of the change-own-password screen: 0 goes back, 1..3 show or hide the old, new and confirmed
 * password, 4 checks the three entries and asks before it sends the change.
 */
public final class UserClickListener implements View.OnClickListener {
    public final int mode;
    public final ModifyOwnPsdActivity activity;

    public UserClickListener(ModifyOwnPsdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditFormBaseBinding binding = (EditFormBaseBinding) activity.getBinding();
        switch (this.mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                toggle(view, binding.firstEdit);
                return;
            case 2:
                toggle(view, binding.secondEdit);
                return;
            case 3:
                toggle(view, binding.thirdEdit);
                return;
            // Every mode other than 0 to 3 submits. The checks run in order, and only the first
            // failing one sets an error, on the field it concerns; for example, an empty old
            // password stops the checks before the new one is looked at.
            default: {
                String oldPassword = String.valueOf(binding.firstEdit.getText());
                String newPassword = String.valueOf(binding.secondEdit.getText());
                String confirmed = String.valueOf(binding.thirdEdit.getText());
                if (oldPassword.isEmpty()) {
                    binding.firstEdit.setError(activity.getString(R.string.password_cannot_empty));
                } else if (newPassword.isEmpty()) {
                    binding.secondEdit.setError(activity.getString(R.string.password_cannot_empty));
                } else if (StringsKt.contains(newPassword, " ", false)) {
                    binding.secondEdit.setError(activity.getString(R.string.passwords_cannot_contain_spaces));
                } else if (newPassword.equals(oldPassword)) {
                    binding.secondEdit.setError(activity.getString(R.string.newpwd_cannot_same_to_oldpwd));
                } else if (!newPassword.equals(confirmed)) {
                    binding.thirdEdit.setError(activity.getString(R.string.password_inconsistency));
                } else {
                    activity.getActivityHelper().showCancelOk(activity.getString(R.string.change_password),
                            new ModifyOwnPsdSubmitAction(activity, oldPassword, newPassword));
                }
            }
        }
    }

    /**
     * Flips the eye button's selected state; selected shows the text in plain form, and unselected
     * masks it again.
     */
    private static void toggle(View view, EditText editText) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        Editable text = editText.getText();
        // Puts the cursor after the last character once the text is shown in its new form; with no
        // text, the cursor goes to position 0.
        editText.setSelection(text != null ? text.length() : 0);
    }
}
