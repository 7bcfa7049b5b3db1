/*
 * Handles taps for three kinds of button on the inverter firmware update screen, selected by the
 * constructor's kind. Kind 0 goes back and kind 1 opens the single-file manager so the user can
 * pick a file. Any other kind is the main update button, and its action depends on the activity's
 * progress value. At progress 0 it checks the selected file and asks for upload confirmation. At
 * progress 5 it finishes with an OK result. Any other value, or none, asks whether to cancel.
 * Dialogs go through the activity helper, with handler objects passed in for the confirm action.
 */
package app.inverter2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;

import java.io.File;

import kotlin.text.StringsKt;
import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

public final class InverterUpdateClickListener implements View.OnClickListener {

    public final InverterUpdateActivityNew activity;

    public final int kind;

    public InverterUpdateClickListener(InverterUpdateActivityNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                InverterUpdateActivityNew closingActivity = activity;
                int defaultCode = InverterUpdateActivityNew.DEFAULT_CODE;
                closingActivity.onBackPressed();
                break;
            case 1:
                ComponentActivity pickerActivity = activity;
                int pickerCode = InverterUpdateActivityNew.DEFAULT_CODE;
                // If the picker cannot be launched, the exception is swallowed and the tap has no
                // visible effect.
                try {
                    Intent intent = new Intent(pickerActivity, FileManageSingleActivity.class);
                    // The file manager receives one extra with the value 0 under a decoded key.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    // Request code 278 tags this launch so the picker's result can be told apart
                    // when it returns to the activity.
                    pickerActivity.startActivityForResult(intent, 278);
                } catch (Exception e) {
                }
                break;

            default:
                InverterUpdateActivityNew updateActivity = activity;
                int updateCode = InverterUpdateActivityNew.DEFAULT_CODE;
                // The progress value may be null, and null is treated as not 0, so it leads to the
                // cancel prompt rather than the file checks.
                Integer progressValue = updateActivity.progress.getValue();
                if (progressValue == null || progressValue != 0) {
                    progressValue = updateActivity.progress.getValue();
                    // Example: progress 5 closes the screen with a result, while progress 3 or
                    // null asks for cancel confirmation.
                    if (progressValue == null || progressValue != 5) {
                        // The ConnectionStateHandler is built around the activity and handed to
                        // the cancel/ok dialog.
                        updateActivity.getActivityHelper().showCancelOk(updateActivity.getString(R.string.ensure_to_cancel), new ConnectionStateHandler(updateActivity));
                    } else {
                        // -1 is Activity.RESULT_OK; an empty Intent is returned as the result
                        // data.
                        updateActivity.setResult(-1, new Intent());
                        updateActivity.finish();
                    }
                    break;
                } else if (updateActivity.selectedFile != null) {
                    File file = updateActivity.selectedFile;
                    String path = file != null ? file.getPath() : null;
                    boolean pathEmpty;
                    // A selected file whose path is empty counts the same as no file, and falls
                    // through to the "please select file" message.
                    if (path != null && path.length() != 0) {
                        pathEmpty = false;
                    } else {
                        pathEmpty = true;
                    }

                    if (!pathEmpty) {
                        file = updateActivity.selectedFile;
                        boolean nameMatches;
                        if (file != null) {
                            String name = file.getName();
                            // The suffix check is case-sensitive, because ignoreCase is false. A
                            // name that differs from the suffix only in letter case is rejected
                            // with the update-file error.
                            if (name != null && StringsKt.endsWith(name, StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                nameMatches = true;
                            } else {
                                nameMatches = false;
                            }
                        } else {
                            nameMatches = false;
                        }

                        if (!nameMatches) {
                            updateActivity.getActivityHelper().showOkOnly(updateActivity.getString(R.string.update_file_error), null);
                            break;
                        }

                        // Only a file with a non-empty path and the expected suffix reaches this
                        // confirmation. The FirmwareUploadHandler is built around the activity and
                        // passed with the dialog.
                        updateActivity.getActivityHelper().showCancelOk(updateActivity.getString(R.string.tips_ble_inverter_update), new FirmwareUploadHandler(updateActivity));
                        break;
                    }
                }

                // no usable file has been selected
                updateActivity.getActivityHelper().showOkOnly(updateActivity.getString(R.string.please_select_file), null);
        }
    }

}
