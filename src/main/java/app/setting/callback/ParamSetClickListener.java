/*
 * Routes button clicks on ParamSetActivityNew by mode. Mode 0 uses the activity's back handling.
 * Modes 1 and 2 open the activity's CancelOkDialog with a localized prompt and an action object
 * built from the activity. Any other mode shows the dialog returned by getAlertDialog as a bottom
 * sheet.
 */
package app.setting.callback;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew;

import app.dialog.CancelOkDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import strings.StringDecoder;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class ParamSetClickListener implements View.OnClickListener {
    // 0: back, 1 and 2: confirmation dialogs, otherwise show the extra dialog
    public final int mode;
    public final ParamSetActivityNew activity;

    /**
     * The parameter is named param but is the activity, stored in the activity field.
     */
    public ParamSetClickListener(ParamSetActivityNew param, int mode){
        this.mode = mode;
        this.activity = param;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                ParamSetActivityNew paramSetActivityNew = this.activity;
                int defaultIndex = ParamSetActivityNew.defaultIndex;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                paramSetActivityNew.onBackPressed();
                return;
            }
            case 1: {
                ParamSetActivityNew paramSetActivityNew = this.activity;
                int defaultIndex = ParamSetActivityNew.defaultIndex;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog dialog = paramSetActivityNew.getActivityHelper();
                String string = paramSetActivityNew.getString(R.string.ensure_clear_all_change);
                Intrinsics.checkNotNullExpressionValue(string,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The clear prompt uses ensure_clear_all_change and passes ClearNewValuesAction;
                // the listener changes nothing itself before the dialog runs that action.
                dialog.showCancelOk(string, new ClearNewValuesAction(paramSetActivityNew));
                return;
            }
            case 2: {
                ParamSetActivityNew paramSetActivityNew = this.activity;
                int defaultIndex = ParamSetActivityNew.defaultIndex;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog dialog = paramSetActivityNew.getActivityHelper();
                String string = paramSetActivityNew.getString(R.string.ensure_write_all_change);
                Intrinsics.checkNotNullExpressionValue(string,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The write prompt uses ensure_write_all_change and passes SendParamsAction
                // holding the activity, so the values sent are read from the activity when the
                // action runs.
                dialog.showCancelOk(string, new SendParamsAction(paramSetActivityNew));
                return;
            }
            default: {
                ParamSetActivityNew paramSetActivityNew = this.activity;
                int defaultIndex = ParamSetActivityNew.defaultIndex;
                Intrinsics.checkNotNullParameter(paramSetActivityNew, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getAlertDialog() is typed as Object here. It must be non-null to pass the check
                // and a QMUIBottomSheet to pass the cast, or the click throws before anything is
                // shown.
                Object value = paramSetActivityNew.getAlertDialog();
                Intrinsics.checkNotNullExpressionValue(value,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                ((QMUIBottomSheet) value).show();
                return;
            }
        }
    }
}
