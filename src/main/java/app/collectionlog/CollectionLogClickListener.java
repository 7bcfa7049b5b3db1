/*
 * Handles clicks for CollectionlogActivity. Mode 0 delegates to the activity's back handling. Any
 * other mode reads mCount from the activity's LoadingButtonBinding and either opens the activity's
 * CancelOkDialog with a ResetLogViewsAction, or starts a log request directly.
 */
package app.collectionlog;

import android.view.View;

import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity;

import app.databinding.LoadingButtonBinding;
import app.dialog.CancelOkDialog;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class CollectionLogClickListener implements View.OnClickListener {
    // 0: back; otherwise toggle collection (asks for confirmation while collecting)
    public final int mode;
    public final CollectionlogActivity activity;

    public CollectionLogClickListener(CollectionlogActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                CollectionlogActivity logActivity = this.activity;
                int defaultCode = CollectionlogActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(logActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                logActivity.onBackPressed();
                return;
            }
            default: {
                CollectionlogActivity logActivity = this.activity;
                int defaultCode = CollectionlogActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(logActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only an mCount of exactly 1 takes the confirmation path; every other value, 0
                // included, starts a new request at once without any dialog.
                if (((LoadingButtonBinding) logActivity.getBinding()).mCount == 1) {
                    CancelOkDialog dialog = logActivity.getActivityHelper();
                    String string = logActivity.getString(R.string.exporting_confirm_to_cancel);
                    Intrinsics.checkNotNullExpressionValue(string,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The dialog gets the localized exporting_confirm_to_cancel text and the reset
                    // action; on this path the listener changes no state itself.
                    dialog.showCancelOk(string, new ResetLogViewsAction(logActivity));
                } else {
                    logActivity.startLogRequest();
                }
                return;
            }
        }
    }
}
