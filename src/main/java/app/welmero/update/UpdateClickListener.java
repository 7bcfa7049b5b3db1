/*
 * Click handler for the update screen, with its action picked by the mode given at construction.
 * Mode 0 goes back, and mode 1 opens FileManageSingleActivity for a result. Any other mode is
 * driven by progressLiveData: state 0 checks the selected file and starts the transfer, and state
 * 5 returns payloadBytes as the result and finishes. Every other state asks for confirmation to
 * cancel through WelmeroUpdateCallback. Starting matches the file name against softwareInfos and
 * keeps the matched serial number in progressValue. It then sets the progress range and posts a
 * JSON write request on the default EventBus.
 */
package app.welmero.update;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.SoftwareInfo;
import com.zenlelia.powerinsight.bean.UpdateProgressBean;
import com.zenlelia.powerinsight.bean.WriteBean;
import com.zenlelia.powerinsight.ui.welmero.update.WelmeroUpdateActivity;
import com.zenlelia.powerinsight.ui.file.FileManageSingleActivity;

import app.dialog.CancelOkDialog;
import app.databinding.LoadingBinding;
import app.network.EventMsg;
import strings.StringDecoder;
import app.ui.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import com.zenlelia.powerinsight.R;

public final class UpdateClickListener implements View.OnClickListener {
  /**
   * 0 is back, 1 is file picking, and every other value is the main confirm button.
   */
  public final int mode;

  public final WelmeroUpdateActivity activity;

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        WelmeroUpdateActivity backActivity = this.activity;
        int i = WelmeroUpdateActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(backActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        backActivity.onBackPressed();
        return;
      case 1:
        ComponentActivity componentActivity = this.activity;
        int i2 = WelmeroUpdateActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(componentActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any failure to start the picker is swallowed, so the click then does nothing.
        try {
          Intent intent = new Intent(componentActivity, FileManageSingleActivity.class);
          intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
          // The picked result comes back to the activity's onActivityResult tagged with request
          // code 278.
          componentActivity.startActivityForResult(intent, 278);
        } catch (Exception e) {
        }
        return;
      default:
        WelmeroUpdateActivity updateActivity = this.activity;
        int i3 = WelmeroUpdateActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(updateActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Integer value = updateActivity.progressLiveData.getValue();
        // A null state is handled like any state other than 0. It also fails the 5 check, so it
        // ends in the cancel dialog.
        if (value == null || value.intValue() != 0) {
          Integer value2 = updateActivity.progressLiveData.getValue();
          if (value2 == null || value2.intValue() != 5) {
            CancelOkDialog activityHelper = updateActivity.getActivityHelper();
            String string = updateActivity.getString(R.string.ensure_to_cancel);
            Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
            activityHelper.showCancelOk(string, new WelmeroUpdateCallback(updateActivity));
            return;
          }
          Intent intent2 = new Intent();
          intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), updateActivity.payloadBytes);
          // -1 is Activity.RESULT_OK.
          updateActivity.setResult(-1, intent2);
          updateActivity.finish();
          return;
        }
        File file = updateActivity.selectedFile;
        String name = null;
        boolean z = false;
        // A missing file, or one with an empty path, sets z, which leads to the please_select_file
        // message instead of a transfer.
        if (file == null || file.getPath() == null || file.getPath().length() == 0) {
          z = true;
        }
        if (!z) {
          // -1 means no match; it stays -1 unless some entry's name occurs in the file name.
          updateActivity.progressValue = -1;
          Iterable<SoftwareInfo> list = updateActivity.softwareInfos;
          // An unset softwareInfos throws here rather than being treated as an empty list.
          if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw null;
          }
          // Matches do not stop the loop. When several names occur in the file name, the entry
          // that comes last in the list sets progressValue and every progress item's old version.
          for (SoftwareInfo it : list) {
            File file2 = updateActivity.selectedFile;
            boolean matches = false;
            if (file2 != null) {
              String fileName = file2.getName();
              if (fileName != null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                matches = fileName.contains(it.getName());
              }
            }
            if (matches) {
              // getSn must parse as an int, otherwise parseInt throws NumberFormatException and
              // the click aborts.
              updateActivity.progressValue = Integer.parseInt(it.getSn());
              for (UpdateProgressBean progressItem : updateActivity.getProgressItems()) {
                progressItem.setOldVersion(it.getVersion());
              }
            }
          }
          // When a match was found, the confirm button is disabled and the cancel button
          // relabelled below, even in the branch that skips the send.
          if (updateActivity.progressValue != -1) {
            if (updateActivity.selectedFile != null) {
              updateActivity.getBinding().setMaxProgress(updateActivity.fileSize);
              updateActivity.getBinding().setCount(0);
              // State 1 leaves state 0, so a further click reaches the cancel dialog instead of
              // starting a second transfer.
              updateActivity.progressLiveData.setValue(1);
              SendFc16JsonBean sendFc16JsonBean = new SendFc16JsonBean();
              ArrayList<WriteBean> writeList = new ArrayList<>();
              sendFc16JsonBean.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
              String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
              StringBuilder builder = new StringBuilder();
              // With a file named fw.bin, the first entry's value becomes "fw.bin" followed by one
              // '\0' character.
              File load = updateActivity.selectedFile;
              // the file name is sent NUL-terminated
              writeList.add(new WriteBean(decode, builder.append(load != null ? load.getName() : name).append('\0').toString()));
              // The file size and the file's digest are sent as text through String.valueOf.
              writeList.add(new WriteBean(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(updateActivity.fileSize)));
              writeList.add(new WriteBean(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(HashUtils.digestOfFile(updateActivity.selectedFile))));
              sendFc16JsonBean.setList(writeList);
              EventBus eventBus = EventBus.getDefault();
              String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
              MyApp.Companion companion = MyApp.Companion;
              // The request body is sendFc16JsonBean serialised with MyApp.jsonConfig and wrapped
              // in an EventMsg.
              eventBus.post(new EventMsg<>(decode2, MyApp.jsonConfig.toJson(sendFc16JsonBean)));
            }
            ((LoadingBinding) updateActivity.getBinding()).confirmButton.setEnabled(false);
            ((LoadingBinding) updateActivity.getBinding()).cancelButton.setText(updateActivity.getString(R.string.cancel));
            return;
          }
          // No softwareInfos name occurs in the file name, so the mismatch message is shown and
          // nothing is sent.
          CancelOkDialog activityHelper2 = updateActivity.getActivityHelper();
          String string2 = updateActivity.getString(R.string.update_file_mismatch);
          Intrinsics.checkNotNullExpressionValue(string2, StringDecoder.decode(new byte[]{}, new byte[]{}));
          activityHelper2.showOkOnly(string2, null);
          return;
        }
        CancelOkDialog activityHelper3 = updateActivity.getActivityHelper();
        String string3 = updateActivity.getString(R.string.please_select_file);
        Intrinsics.checkNotNullExpressionValue(string3, StringDecoder.decode(new byte[]{}, new byte[]{}));
        activityHelper3.showOkOnly(string3, null);
        return;
    }
  }

  public UpdateClickListener(WelmeroUpdateActivity welmeroUpdateActivity, int mode) {
    this.activity = welmeroUpdateActivity;
    this.mode = mode;
  }
}
