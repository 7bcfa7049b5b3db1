/*
 * Handles clicks for a TalnoNixActivity, choosing the action by the mode fixed at construction.
 * Mode 0 calls the activity's onBackPressed. Other modes get the activity's CancelOkDialog helper
 * and show a confirmation with a string resource and an action object built on the same activity.
 */
package app.ui2;

import android.view.View;

import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity;
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixClearAction;
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixSendAction;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.CancelOkDialog;
import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

/**
 * One instance serves one control, so a screen needs a separate handler per mode it uses.
 */
public final class ClickHandler implements View.OnClickListener {
    // 0 goes back, 1 and any other value ask for confirmation in a dialog
    public final int mode;
    /**
     * Both the back call and the dialog helper come from this activity, so it must be non-null
     * when a click arrives.
     */
    public final TalnoNixActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TalnoNixActivity activity = this.activity;
                int defaultIndex = TalnoNixActivity.DEFAULT_INDEX;
                // Throws on a null activity before onBackPressed is reached.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                TalnoNixActivity activity = this.activity;
                int defaultIndex = TalnoNixActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog dialog = activity.getActivityHelper();
                String string = activity.getString(R.string.ensure_clear_all_change);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 pairs the clear-all text with a TalnoNixClearAction.
                dialog.showCancelOk(string, new TalnoNixClearAction(activity));
                return;
            }
        }
        // Every case above returns, so only modes other than 0 and 1 get here; they show the
        // write-all text with a TalnoNixSendAction.
        TalnoNixActivity activity = this.activity;
        int defaultIndex = TalnoNixActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        CancelOkDialog dialog = activity.getActivityHelper();
        String string = activity.getString(R.string.ensure_write_all_change);
        Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.showCancelOk(string, new TalnoNixSendAction(activity));
    }

    /**
     * The mode is stored unchecked; any int is accepted, and values other than 0 and 1 mean the
     * write-all dialog.
     */
    public ClickHandler(TalnoNixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
