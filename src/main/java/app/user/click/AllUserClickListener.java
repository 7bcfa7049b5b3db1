/*
 * Handles the two click targets of the all-users screen by constructor mode: mode 0 is the
 * empty-list view, and any other mode goes back through the back-pressed dispatcher.
 */
package app.user.click;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.usermanager.AddUserActivity;
import com.zenlelia.powerinsight.ui.usermanager.AllUserActivity;

import app.databinding.RefreshListBinding;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class AllUserClickListener implements View.OnClickListener {
    public final int mode;
    public final AllUserActivity activity;

    public AllUserClickListener(AllUserActivity allUserActivity, int i) {
        this.mode = i;
        this.activity = allUserActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AllUserActivity allUserActivity = this.activity;
                // The empty view serves as two buttons: when its text is the empty_add_user string
                // it opens AddUserActivity; otherwise it clears the search focus and calls
                // refreshData as a retry.
                if (Intrinsics.areEqual(((RefreshListBinding) allUserActivity.getBinding()).emptyTextView.getText().toString(), allUserActivity.getString(R.string.empty_add_user))) {
                    Intent intent = new Intent(allUserActivity, AddUserActivity.class);
                    // The add screen receives the activity's userRole and a mode string under
                    // decoded keys; it is started through getAddUserLauncher, so its result goes
                    // to the callback registered for that launcher.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), allUserActivity.userRole);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    allUserActivity.getAddUserLauncher().launch(intent);
                    return;
                }
                ((RefreshListBinding) allUserActivity.getBinding()).searchInput.clearFocus();
                allUserActivity.refreshData();
                return;
            default:
                ComponentActivity componentActivity = this.activity;
                componentActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
