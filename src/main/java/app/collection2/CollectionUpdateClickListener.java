/*
 * One listener class serves the collection update screen's buttons, picked by the action code
 * given at construction: 0 goes back, 1 opens the single-file picker for a result, any other value
 * drives the main button. That button reads the activity's state LiveData. In state 0 it checks
 * the selected file, finds the software entries whose names prefix the file name to set the
 * channel index and old versions, then posts a JSON write request on EventBus and moves to state
 * 1. State 5 returns the file bytes and finishes; other states ask to confirm cancelling.
 */
package app.collection2;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.databinding.LoadingBinding;
import app.dialog.CancelOkDialog;
import app.network.EventMsg;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.ui.HashUtils;
import strings.StringDecoder;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.SoftwareInfo;
import com.zenlelia.powerinsight.bean.UpdateProgressBean;
import com.zenlelia.powerinsight.bean.WriteBean;
import com.zenlelia.powerinsight.ui.collection.update.CollectionUpdateActivity;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import com.zenlelia.powerinsight.R;

public final class CollectionUpdateClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 pick the back and picker branches, and every other value
     * picks the main-button branch.
     */
    public final int action;
    public final CollectionUpdateActivity activity;

    public CollectionUpdateClickListener(CollectionUpdateActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CollectionUpdateActivity activity = this.activity;
                int i = CollectionUpdateActivity.DEFAULT_FLAG;
                // Throws NullPointerException if the listener was built with a null activity,
                // before any work is done.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                ComponentActivity activity = this.activity;
                int i = CollectionUpdateActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    Intent intent = new Intent(activity, FileManageSingleActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    // The picker's result comes back to the activity's onActivityResult under
                    // request code 278, so that handler must test the same number.
                    activity.startActivityForResult(intent, 278);
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            default: {
                CollectionUpdateActivity activity = this.activity;
                int i = CollectionUpdateActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Integer state = activity.getStateLiveData().getValue();
                // Only a state of exactly 0 reaches the start path further down; a null state is
                // handled like any non-zero state.
                if (state == null || state.intValue() != 0) {
                    Integer currentState = activity.getStateLiveData().getValue();
                    // State 5 hands the file bytes back; every other state, including null, shows
                    // the cancel confirmation with a CollectionUploadAction for this activity.
                    if (currentState == null || currentState.intValue() != 5) {
                        CancelOkDialog activityHelper = activity.getActivityHelper();
                        String string = activity.getString(R.string.ensure_to_cancel);
                        Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        activityHelper.showCancelOk(string, new CollectionUploadAction(activity));
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getFileBytes());
                    // -1 is Activity.RESULT_OK, so the caller receives the bytes in the returned
                    // Intent.
                    activity.setResult(-1, intent2);
                    activity.finish();
                    return;
                }
                File selectedFile = activity.getSelectedFile();
                String path = null;
                Boolean pathEmpty = null;
                // pathEmpty stays null when no file is selected, so both a missing file and an
                // empty path end in the select-file prompt.
                if (selectedFile != null && (path = selectedFile.getPath()) != null) {
                    pathEmpty = Boolean.valueOf(path.length() == 0);
                }
                if (pathEmpty == null || pathEmpty.booleanValue()) {
                    CancelOkDialog activityHelper2 = activity.getActivityHelper();
                    String string2 = activity.getString(R.string.please_select_file);
                    Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper2.showOkOnly(string2, null);
                    return;
                }
                // -1 means no match yet; each software entry whose name prefixes the file name
                // overwrites it, so with several matches the last one in list order wins, and the
                // progress entries end with that entry's version.
                activity.setChannelIndex(-1);
                Iterable<SoftwareInfo> softwareList = activity.getSoftwareList();
                if (softwareList == null) {
                    // software list was never initialized
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                for (SoftwareInfo softwareInfo : softwareList) {
                    File selectedFile2 = activity.getSelectedFile();
                    boolean matches = false;
                    if (selectedFile2 != null) {
                        String name = selectedFile2.getName();
                        if (name != null) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Case-sensitive prefix test: a file named "ABC_v2.bin" matches
                            // software "ABC" but not "abc".
                            matches = StringsKt.startsWith(name, softwareInfo.getName(), false);
                        }
                    }
                    if (matches) {
                        // The sn text becomes the channel index; a non-numeric sn throws
                        // NumberFormatException out of onClick.
                        activity.setChannelIndex(Integer.parseInt(softwareInfo.getSn()));
                        for (UpdateProgressBean updateProgressBean : activity.getProgressList()) {
                            updateProgressBean.setOldVersion(softwareInfo.getVersion());
                        }
                    }
                }
                // No entry matched, so nothing is sent and the state stays 0.
                if (activity.getChannelIndex() == -1) {
                    CancelOkDialog activityHelper3 = activity.getActivityHelper();
                    String string3 = activity.getString(R.string.update_file_mismatch);
                    Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper3.showOkOnly(string3, null);
                    return;
                }
                // After this block the confirm button is disabled and the cancel button
                // relabelled, so of these two buttons only cancel stays usable.
                if (activity.getSelectedFile() != null) {
                    // The progress bar restarts at 0 of total, and state 1 means a second click
                    // takes the cancel-confirmation branch instead of sending again.
                    activity.getBinding().setMaxProgress(activity.getTotal());
                    activity.getBinding().setCount(0);
                    activity.getStateLiveData().setValue(1);
                    SendFc16JsonBean sendFc16JsonBean = new SendFc16JsonBean();
                    ArrayList<WriteBean> arrayList = new ArrayList<>();
                    sendFc16JsonBean.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringBuilder sb = new StringBuilder();
                    File selectedFile3 = activity.getSelectedFile();
                    sb.append(selectedFile3 != null ? selectedFile3.getName() : null);
                    // A NUL character ends the file name, giving the receiver a zero-terminated
                    // string.
                    sb.append((char) 0);
                    arrayList.add(new WriteBean(nameKey, sb.toString()));
                    // List order is name, then total as decimal text, then the file digest from
                    // HashUtils as text.
                    arrayList.add(new WriteBean(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(activity.getTotal())));
                    arrayList.add(new WriteBean(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(HashUtils.digestOfFile(activity.getSelectedFile()))));
                    sendFc16JsonBean.setList(arrayList);
                    EventBus eventBus = EventBus.getDefault();
                    String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                    MyApp.Companion companion = MyApp.Companion;
                    // The bean is serialized with the app's shared JSON config and posted on the
                    // default EventBus, where subscribers of EventMsg pick it up by its key.
                    eventBus.post(new EventMsg<>(eventKey, MyApp.jsonConfig.toJson(sendFc16JsonBean)));
                }
                ((LoadingBinding) activity.getBinding()).confirmButton.setEnabled(false);
                ((LoadingBinding) activity.getBinding()).cancelButton.setText(activity.getString(R.string.cancel));
                return;
            }
        }
    }
}
