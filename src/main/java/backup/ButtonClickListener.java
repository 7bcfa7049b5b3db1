/*
 * Sends the backup screen's button taps to its activity. Each listener keeps the activity and an
 * action code, both fixed when it is built. On a tap, code 0 goes back. Any other code reads the
 * binding's mCount at that moment: exactly 1 asks to cancel, and anything else starts a backup.
 */
package backup;

import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.collection.saubackup.CollectionBackupActivity;

import app.backup.BackupResetAction;

/** The backup screen's buttons: 0 goes back; 1 asks before cancelling a running backup, otherwise starts one. */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final CollectionBackupActivity activity;

    public ButtonClickListener(CollectionBackupActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.onBackPressed();
        } else if (activity.getBinding().mCount == 1) {
            activity.getActivityHelper().showCancelOk(activity.getString(R.string.ensure_to_cancel), new BackupResetAction(activity));
        } else {
            activity.startBackup();
        }
    }
}
