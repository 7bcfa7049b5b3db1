/*
 * Handles the two buttons of the login-role chooser. Kind 0 routes back through the activity's
 * back-press dispatcher. Any other kind returns the first selected UserRoleBean to the calling
 * activity as an OK result, then closes the chooser.
 */
package app.ui.role;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlelia.powerinsight.bean.UserRoleBean;
import com.zenlelia.powerinsight.ui.userrole.ChooseUserLoginRoleActivity;

import java.util.ArrayList;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * RoleClickListener 可单击部件监听
 */
public final class RoleClickListener implements View.OnClickListener {
    public final ChooseUserLoginRoleActivity activity;
    /**
     * Chooses the action: 0 means back, and every other value means confirm the selected role.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ComponentActivity componentActivity = activity;
                int i = ChooseUserLoginRoleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(componentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Going through the OnBackPressedDispatcher lets any registered back callbacks
                // handle the press before the default back behaviour.
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ChooseUserLoginRoleActivity chooseUserLoginRoleActivity2 = this.activity;
                int i2 = ChooseUserLoginRoleActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chooseUserLoginRoleActivity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Collects every role whose isSelector() is true, keeping list order.
                Iterable roleList = chooseUserLoginRoleActivity2.getRoleList();
                ArrayList arrayList = new ArrayList();
                for (Object obj : roleList) {
                    if (((UserRoleBean) obj).isSelector()) {
                        arrayList.add(obj);
                    }
                }
                // At least one role must be selected, or get(0) throws IndexOutOfBoundsException.
                // When several are selected, the first in list order is returned and the rest are
                // ignored.
                UserRoleBean userRoleBean = (UserRoleBean) arrayList.get(0);
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), userRoleBean);
                // The result is set before finish() so that it is delivered to the activity that
                // started this one.
                chooseUserLoginRoleActivity2.setResult(Activity.RESULT_OK, intent);
                chooseUserLoginRoleActivity2.finish();
                return;
        }
    }

    public RoleClickListener(ChooseUserLoginRoleActivity chooseUserLoginRoleActivity, int i) {
        this.kind = i;
        this.activity = chooseUserLoginRoleActivity;
    }
}
