/*
 * Handles clicks the same three ways as CollectionUpdateClickListener, for the newer update screen
 * and its step-state LiveData: 0 goes back, 1 opens the single-file picker, any other value drives
 * the main button. In step 0 the main button requires a selected file with a non-empty path. It
 * then matches software entries by name prefix to set the last-progress index, the old versions
 * and the shown version, and only asks for confirmation, handing the upload to
 * CollectionFileUploadAction. Step 5 returns the file bytes and finishes; other steps ask to
 * confirm cancelling.
 */
package app.collection2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialog.CancelOkDialog;
import app.databinding.ItemBindingBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import strings.StringDecoder;

import com.zenlelia.powerinsight.bean.SoftwareInfo;
import com.zenlelia.powerinsight.bean.UpdateProgressBean;
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivityNew;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;

import java.io.File;
import java.util.Iterator;
import com.zenlelia.powerinsight.R;

public final class CollectionUpdateNewClickListener implements View.OnClickListener {
    public final int action;
    public final CollectionUpdateActivityNew activity;

    public CollectionUpdateNewClickListener(CollectionUpdateActivityNew collectionUpdateActivityNew, int i) {
        this.action = i;
        this.activity = collectionUpdateActivityNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CollectionUpdateActivityNew activity = this.activity;
                int i = CollectionUpdateActivityNew.DEFAULT_FLAG;
                // Throws NullPointerException for a null activity before anything else runs.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                ComponentActivity activity = this.activity;
                int i = CollectionUpdateActivityNew.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    Intent intent = new Intent(activity, FileManageSingleActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    // Same request code 278 as the other listener, so the activity's result
                    // handler must match it.
                    activity.startActivityForResult(intent, 278);
                    return;
                } catch (Exception e) {
                    // Launch failures are swallowed, leaving the screen unchanged.
                    return;
                }
            }
            default: {
                CollectionUpdateActivityNew activity = this.activity;
                int i = CollectionUpdateActivityNew.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Integer state = activity.getStepState().getValue();
                // Only step 0 reaches the file checks; null counts as a non-zero step.
                if (state == null || state.intValue() != 0) {
                    Integer currentState = activity.getStepState().getValue();
                    // Step 5 returns the bytes; any other step, null included, offers to cancel
                    // through CollectionUploadNewAction.
                    if (currentState == null || currentState.intValue() != 5) {
                        CancelOkDialog activityHelper4 = activity.getActivityHelper();
                        String string4 = activity.getString(R.string.ensure_to_cancel);
                        Intrinsics.checkNotNullExpressionValue(string4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper4.showCancelOk(string4, new CollectionUploadNewAction(activity));
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getFileBytes());
                    // -1 is Activity.RESULT_OK, so the caller gets the bytes from the returned
                    // Intent.
                    activity.setResult(-1, intent2);
                    activity.finish();
                    return;
                }
                File selectedFile = activity.getSelectedFile();
                // A null file or an empty path skips this block and lands on the select-file
                // prompt at the end.
                if (selectedFile != null) {
                    String path = selectedFile.getPath();
                    if (!(path == null || path.length() == 0)) {
                        // -1 means no match; each matching entry overwrites it with its sn, so the
                        // last match in list order decides both the index and the version shown.
                        activity.setLastProgress(-1);
                        Iterable<SoftwareInfo> softwareList = activity.getSoftwareInfos();
                        if (softwareList == null) {
                            // software list was never initialized
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                        Iterator<SoftwareInfo> it = softwareList.iterator();
                        while (it.hasNext()) {
                            SoftwareInfo softwareInfo = it.next();
                            File selectedFile2 = activity.getSelectedFile();
                            boolean matches = false;
                            if (selectedFile2 != null) {
                                String name = selectedFile2.getName();
                                if (name != null) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    // Case-sensitive prefix test: "ABC_v2.bin" matches software
                                    // "ABC" but not "abc".
                                    matches = StringsKt.startsWith(name, softwareInfo.getName(), false);
                                }
                            }
                            if (matches) {
                                // A non-numeric sn throws NumberFormatException out of onClick.
                                activity.setLastProgress(Integer.parseInt(softwareInfo.getSn()));
                                // textView4 is rewritten once per progress entry with the same
                                // version, so an empty progress list leaves both the entries and
                                // the view unchanged.
                                for (UpdateProgressBean updateProgressBean : activity.getProgressList()) {
                                    updateProgressBean.setOldVersion(softwareInfo.getVersion());
                                    ((ItemBindingBase) activity.getBinding()).textView4.setText(softwareInfo.getVersion());
                                }
                            }
                        }
                        // Nothing matched, so no confirmation is offered.
                        if (activity.getLastProgress() == -1) {
                            CancelOkDialog activityHelper = activity.getActivityHelper();
                            String string = activity.getString(R.string.update_file_mismatch);
                            Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            activityHelper.showOkOnly(string, null);
                            return;
                        }
                        // Unlike the older listener, nothing is sent and no step or button changes
                        // here; CollectionFileUploadAction is passed to the confirmation dialog.
                        CancelOkDialog activityHelper2 = activity.getActivityHelper();
                        String string2 = activity.getString(R.string.tips_ble_inverter_update);
                        Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper2.showCancelOk(string2, new CollectionFileUploadAction(activity));
                        return;
                    }
                }
                CancelOkDialog activityHelper3 = activity.getActivityHelper();
                String string3 = activity.getString(R.string.please_select_file);
                Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activityHelper3.showOkOnly(string3, null);
                return;
            }
        }
    }
}
