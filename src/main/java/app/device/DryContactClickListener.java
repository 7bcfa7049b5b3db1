/*
 * Handles clicks on the dry contact screen for one of two actions chosen at construction. Kind 0
 * goes back. Any other kind opens a cancel/ok dialog showing the save_change text and hands it a
 * SaveParamsAction bound to the same activity.
 */
package app.device;

import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity;

import app.dialog.CancelOkDialog;
import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * 可单击的部件监听
 */
public final class DryContactClickListener implements View.OnClickListener {
    public final DryContactActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Only 0 is special-cased; every other kind value falls through to the save confirmation.
        switch (kind) {
            case 0:
                DryContactActivity dryContactActivity = activity;
                int i = DryContactActivity.DEFAULT_INDEX;
                // Intrinsics.checkNotNullParameter throws NullPointerException if the listener was
                // built with a null activity, before any UI work happens.
                Intrinsics.checkNotNullParameter(dryContactActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                dryContactActivity.onBackPressed();
                return;
            default:
                DryContactActivity activity2 = this.activity;
                int i2 = DryContactActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog cancelOkDialog = activity2.getActivityHelper();
                String string = activity2.getString(R.string.save_change);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Saving is handed to the dialog as a SaveParamsAction instead of running here, so
                // the click itself saves nothing.
                cancelOkDialog.showCancelOk(string, new SaveParamsAction(activity2));
                return;
        }
    }

    public DryContactClickListener(DryContactActivity dryContactActivity, int i) {
        this.kind = i;
        this.activity = dryContactActivity;
    }
}
