/*
 * Handles the buttons of the WelreLor sending screen. Type 0 goes back, and type 1 opens a
 * single-file picker for a result with request code 278. Any other type acts on the activity's
 * sendState. In state 0 it checks the chosen file, sets up the progress panel, posts a JSON
 * announcement of name, size and checksum on the default EventBus, and records the start time. In
 * state 5 it closes with result -1, and in any other state it asks the user to confirm cancelling.
 */
package app.welrelor.listeners;

import android.content.Intent;
import android.view.View;

import strings.StringDecoder;
import app.databinding.LoadingPanelBinding2;
import app.dialog.CancelOkDialog;
import app.ui.HashUtils;
import app.network.EventMsg;
import kotlin.text.StringsKt;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.WriteBean;
import com.zenlelia.powerinsight.ui.collection.welrelor.WelreLorActivity;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import com.zenlelia.powerinsight.R;

public final class WelreLorClickListener implements View.OnClickListener {

    public final int clickType;
    public final WelreLorActivity activity;

    public WelreLorClickListener(WelreLorActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                WelreLorActivity a = activity;

                a.onBackPressed();
                return;
            }
            case 1: {
                WelreLorActivity a = activity;

                // Let the user pick the file to send; launch failures are ignored
                try {
                    Intent intent = new Intent(a, FileManageSingleActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                    // Request code 278 lets the activity tell the picker's reply apart from other
                    // results.
                    a.startActivityForResult(intent, 278);
                } catch (Exception e) {
                }
                return;
            }
            default: {
                WelreLorActivity a = activity;

                // A null state counts as not 0 and goes on to the second check, where null again
                // leads to the cancel prompt.
                Integer state = a.sendState.getValue();
                if (state == null || state.intValue() != 0) {
                    Integer current = a.sendState.getValue();
                    if (current == null || current.intValue() != 5) {
                        CancelOkDialog dialog = a.getActivityHelper();
                        String message = a.getString(R.string.ensure_to_cancel_recover);
                        dialog.showCancelOk(message, new SauStopCollectorAction(a));
                    } else {
                        // -1 equals Activity.RESULT_OK, so the caller sees a successful result.
                        a.setResult(-1);
                        a.finish();
                    }
                } else {
                    File file = a.selectedFile;
                    if (file != null) {
                        String path = file.getPath();
                        // A null or empty path falls through to the please-select message below,
                        // the same as having no file.
                        if (path != null && path.length() != 0) {
                            File selected = a.selectedFile;
                            if (selected != null) {
                                String name = selected.getName();
                                // The suffix check is case-sensitive because ignoreCase is false.
                                // A mismatching name shows a message and returns before any state
                                // or button changes.
                                if (!StringsKt.endsWith(name,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                                    CancelOkDialog dialog = a.getActivityHelper();
                                    String message = a.getString(R.string.recover_file_mismatch);
                                    dialog.showOkOnly(message, null);
                                    return;
                                }
                                // The panel starts with the full file size as its current value
                                // and 0 as its minimum. Setting sendState to 1 leaves state 0, so
                                // a second click takes the cancel-prompt path instead of sending
                                // again.
                                a.getBinding().setCurrentValue(a.fileSize);
                                a.getBinding().setMinValue(0);
                                a.sendState.setValue(1);

                                // Announce the file name, size and checksum before sending
                                SendFc16JsonBean bean = new SendFc16JsonBean();
                                ArrayList<WriteBean> list = new ArrayList<>();
                                bean.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                                File current = a.selectedFile;
                                // The name is terminated with a NUL character, so a file named
                                // report.txt is sent as 11 characters.
                                String nameValue = new StringBuilder()
                                        .append(current != null ? current.getName() : null)
                                        .append('\0')
                                        .toString();
                                // Entries are added in name, size, checksum order, which is the
                                // order in which they are serialised into the bean's list.
                                list.add(new WriteBean(nameKey, nameValue));
                                String sizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                                String sizeValue = String.valueOf(a.fileSize);
                                list.add(new WriteBean(sizeKey, sizeValue));
                                String checksumKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                                String checksumValue = String.valueOf(HashUtils.digestOfFile(a.selectedFile));
                                list.add(new WriteBean(checksumKey, checksumValue));
                                bean.setList(list);

                                EventBus bus = EventBus.getDefault();
                                String topic = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // The bean is serialised with the app-wide JSON configuration and
                                // wrapped in an EventMsg under a decoded topic. Subscribers on the
                                // default bus receive it and carry out the sending.
                                String json = MyApp.jsonConfig.toJson(bean);
                                bus.post(new EventMsg<>(topic, json));
                                a.sendStartTime = System.currentTimeMillis();
                            }
                            ((LoadingPanelBinding2) a.getBinding()).actionButton.setEnabled(false);
                            ((LoadingPanelBinding2) a.getBinding()).confirmButton.setText(a.getString(R.string.cancel));
                            // The action button is now disabled and the confirm button reads
                            // cancel, matching the cancel path that sendState 1 leads to on the
                            // next click.
                            return;
                        }
                    }
                    // Reached when no file is chosen or its path is null or empty.
                    CancelOkDialog dialog = a.getActivityHelper();
                    String message = a.getString(R.string.please_select_recover_file);
                    dialog.showOkOnly(message, null);
                }
                return;
            }
        }
    }
}
