/*
 * Handles clicks for the export screen's buttons by switching on a fixed mode. Mode 0 goes back.
 * Any other mode shows a cancel prompt when the binding's mCount is 1; otherwise it makes sure an
 * output directory under the external cache exists and then starts the export.
 */
package app.export;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.export.ExportActivity;

import java.io.File;

import app.dialog.CancelOkDialog;

import app.databinding.LoadingButtonBinding;

import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

/**
 * Button click listener that delegates to ExportActivity methods.
 * Uses mode field: 0 = back, any other value = export.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final ExportActivity activity;
    public final int mode; // 0 = back, otherwise export

    /**
     * Creates a new ExportClickListener.
     * 
     * @param activity the ExportActivity instance
     * @param mode the button mode (0 = back, otherwise export)
     */
    public ExportClickListener(ExportActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Back button click
                activity.onBackPressed();
                return;
            default:
                // Export button click
                if (((LoadingButtonBinding) activity.getBinding()).mCount == 1) {
                    // The prompt uses the helper's dialog and carries an ExportResetAction built
                    // for this activity.
                    CancelOkDialog dialog = activity.getActivityHelper();
                    String message = activity.getString(R.string.exporting_confirm_to_cancel);
                    dialog.showCancelOk(message, new ExportResetAction(activity));
                } else {
                    File externalCacheDir;
                    String separator;
                    // The path is the external cache path, a separator, a decoded segment, a
                    // separator and a second decoded segment.
                    File file = new File(new StringBuilder()
                            .append((externalCacheDir = activity.getExternalCacheDir()) != null
                            ? externalCacheDir.getPath() : null).append(separator = File.separator)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(separator)
                            .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    // Because of the short-circuit, mkdirs runs only when the directory is
                    // missing. Export starts when the directory already exists or was just
                    // created, and permissions are requested only when creation fails.
                    if (!file.exists() && !file.mkdirs()) {
                        activity.requestStoragePermissions();
                    } else {
                        activity.startExport();
                    }
                }
                return;
        }
    }
}
