/*
 * Click handler for the scan screen, where typeId picks the action. 0 closes the screen. 1 opens
 * the serial-entry screen with the current scan results. Any other value launches an intent on the
 * device's image collection. Both launches use startActivityForResult with request codes 251 and
 * 252, so each reply returns to this activity tagged with its own code.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.zenlelia.powerinsight.bean.PlcScanBean;
import com.zenlelia.powerinsight.ui.plcscan.PlcInputSnActivity;
import com.zenlelia.powerinsight.ui.plcscan.PlcScanActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class PlcScanClickListener implements View.OnClickListener {
    public final int mode;
    public final PlcScanActivity activity;

    public PlcScanClickListener(PlcScanActivity PlcScanActivity, int typeId) {
        mode = typeId;
        activity = PlcScanActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = PlcScanActivity.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.finish();
                break;

            case 1:
                int j = PlcScanActivity.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(activity, PlcInputSnActivity.class);
                String intentKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                ArrayList<PlcScanBean> scanBeans = activity.scanResults;
                // If scanResults is still null, throwUninitializedPropertyAccessException throws
                // and no intent starts. The throw null after it is never reached.
                if (scanBeans == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                }
                intent.putExtra(intentKey, scanBeans);
                // Request code 251 tags the result coming back from the serial-entry screen.
                activity.startActivityForResult(intent, 251);
                break;

            default:
                int k = PlcScanActivity.PAGE_COUNT;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The action string comes from StringDecoder, and the data URI is the shared
                // external image collection.
                Intent imageIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 252 tags the result of this launch.
                activity.startActivityForResult(imageIntent, 252);
                break;
        }
    }
}
