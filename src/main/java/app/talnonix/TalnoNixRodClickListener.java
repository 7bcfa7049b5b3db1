/*
 * Handles clicks for TalnoNixRodActivity, with the action code given at construction choosing the
 * behavior. Action 0 goes back. Action 1 shows a cancel/OK dialog asking to clear, and any other
 * value shows one asking to re-send. Both dialogs come from the activity's helper, take a
 * localized question and receive a new listener built on the activity.
 */
package app.talnonix;

import android.view.View;

import app.dialog.CancelOkDialog;
import strings.StringDecoder;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.collection.talnonix.TalnoNixRodActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TalnoNixRodClickListener implements View.OnClickListener {
    public final TalnoNixRodActivity activity;
    /**
     * 0, 1 or any other value. See onClick for the branch each one picks.
     */
    public final int action;

    public TalnoNixRodClickListener(TalnoNixRodActivity talnoNixRodActivity, int i) {
        this.action = i;
        this.activity = talnoNixRodActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TalnoNixRodActivity activity = this.activity;
                int i = TalnoNixRodActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Has the same effect as the system back button.
                activity.onBackPressed();
                return;
            }
            case 1: {
                TalnoNixRodActivity activity = this.activity;
                int i = TalnoNixRodActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog cancelOkDialog = activity.getActivityHelper();
                // The question text comes from resources, so it follows the device locale.
                String string = activity.getString(R.string.question_clear);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A new clear listener bound to this activity is created on every click.
                cancelOkDialog.showCancelOk(string, new TalnoNixRodClearListener(activity));
                return;
            }
            default: {
                TalnoNixRodActivity activity = this.activity;
                int i = TalnoNixRodActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog cancelOkDialog = activity.getActivityHelper();
                String string = activity.getString(R.string.question_re_send);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any code other than 0 or 1 lands here, so a mistyped code gives the re-send
                // prompt rather than an error.
                cancelOkDialog.showCancelOk(string, new TalnoNixRodSendAction(activity));
                return;
            }
        }
    }
}
