/*
 * Handles three buttons on the scanned-devices list screen, chosen by the typeId passed in. 0 goes
 * back. 1 checks the entry field, then either shows a notice or asks before clearing existing scan
 * results. Any other value opens the scan screen with the current results and the spinner's
 * choice. The nested callback takes the confirm dialog's yes/no answer and calls back into the
 * same activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.ui.plcscan.PlcDevicesActivity;
import com.zenlelia.powerinsight.ui.plcscan.PlcScanActivity;

import app.databinding.ListPageBinding;
import app.dialog.CancelOkDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import strings.StringDecoder;

public final class PlcDevicesClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1, for example 5, takes the default branch and opens the scan
     * screen.
     */
    public final int mode;
    public final PlcDevicesActivity activity;

    public PlcDevicesClickListener(PlcDevicesActivity PlcDevicesActivity, int typeId) {
        mode = typeId;
        activity = PlcDevicesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = PlcDevicesActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                break;

            case 1:
                int j = PlcDevicesActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ListPageBinding binding = (ListPageBinding) activity.getBinding();
                // Clearing the old error first means a corrected entry no longer shows the
                // previous message.
                binding.inputEdit.setError(null);
                String replaceSn = StringsKt.trim(
                        String.valueOf(((ListPageBinding) activity.getBinding()).inputEdit.getText())).toString();
                // Input that is blank or only whitespace trims to length 0 and just marks the
                // field with an error. No dialog opens.
                if (replaceSn == null || replaceSn.length() == 0) {
                    ((ListPageBinding) activity.getBinding()).inputEdit.setError(activity.getString(R.string.tip_data_is_empty));
                } else if (activity.getScanBeans().isEmpty()) {
                    // With an empty scan list there is nothing to confirm, so only an OK dialog
                    // with no callback is shown.
                    CancelOkDialog dialog = activity.getActivityHelper();
                    String message = activity.getString(R.string.clear_scan_result_tip);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.showOkOnly(message, null);
                } else {
                    // Existing scan results must be confirmed before they are cleared
                    CancelOkDialog helper = activity.getActivityHelper();
                    String message = activity.getString(R.string.sure_clear_scan_result);
                    Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Nothing is changed here. The callback runs later, once the user answers the
                    // dialog.
                    helper.showCancelOk(message, new PlcDevicesConfirmCallback(activity));
                }
                break;

            default:
                int k = PlcDevicesActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(activity, PlcScanActivity.class);
                String intentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                intent.putExtra(intentKey, activity.getScanBeans());
                String intentKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                // getSelectedItem returns null when the spinner has nothing selected, and toString
                // on that null would throw before the launch.
                Object selectItem = ((ListPageBinding) activity.getBinding()).spinner.getSelectedItem();
                intent.putExtra(intentKey1, selectItem.toString());
                // Request code 250 comes back with this launch's result, which sets it apart from
                // 251 and 252 used by the scan screen's listener.
                activity.startActivityForResult(intent, 250);
                break;
        }
    }

    /** The export confirmation: once confirmed, the screen writes its scan results to the export file. */
    static final class PlcDevicesConfirmCallback implements Function1<Boolean, Unit> {
        private final PlcDevicesActivity activity;

        PlcDevicesConfirmCallback(PlcDevicesActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(Boolean confirmed) {
            // Only a true answer calls onPermissionsDenied, and false does nothing. A null Boolean
            // would throw when unboxed.
            if (confirmed) activity.onPermissionsDenied();
            return Unit.INSTANCE;
        }
    }
}
