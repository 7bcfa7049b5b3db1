/*
 * Handles two clicks on the inverter detail screen, chosen by mode: mode 0 goes back, and any
 * other mode clears the bound service's state and opens ChooseMenuActivity for a result. The
 * launch puts the device id, the config extras, three texts read from the binding and the device
 * model into the intent. deviceConfig and deviceModel must already be set, or Kotlin's
 * uninitialized-property exception is thrown before the launch.
 */
package app.inverter.detail;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.detail.InverterDetailActivity;
import com.zenlelia.powerinsight.ui.detail.function.ChooseMenuActivity;

import app.beans.ConfigParser;

import app.databinding.MainTabsBinding;


import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

public final class InverterDetailClickListener implements View.OnClickListener {

    public final InverterDetailActivity activity;

    /**
     * 0 runs onBackPressed, and every other value opens the menu screen.
     */
    public final int mode;

    public InverterDetailClickListener(InverterDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
        case 0:
        {
            InverterDetailActivity detailActivity = this.activity;
            int screenId = InverterDetailActivity.SCREEN_ID;

            Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            detailActivity.onBackPressed();
            return;
        }
        default:
        {
            InverterDetailActivity detailActivity = this.activity;
            int screenId = InverterDetailActivity.SCREEN_ID;

            Intrinsics.checkNotNullParameter(detailActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BaseServiceK service = detailActivity.service;

            // clearAll runs only when a service is present; with no service the menu still opens.
            if (service != null) {
                service.clearAll();
            }

            Intent intent = new Intent(detailActivity, ChooseMenuActivity.class);

            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), detailActivity.deviceId);

            String extrasKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            ConfigParser config = detailActivity.deviceConfig;

            if (config == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            } else {
                intent.putExtra(extrasKey, config.extras);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), detailActivity.getBinding().selectText.getText().toString());
                String cancelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String cancelText = detailActivity.getBinding().cancelText.getText().toString();
                // The cancel text is sent with every occurrence of the text_key_sn string removed,
                // so a label made of that string followed by a serial sends only the serial.
                String removed = detailActivity.getString(R.string.text_key_sn);

                Intrinsics.checkNotNullExpressionValue(removed, StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(cancelKey, cancelText.replace(removed, ""));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), detailActivity.getBinding().actionText.getText().toString());
                String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String deviceModel = detailActivity.deviceModel;

                if (deviceModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw null;
                } else {
                    intent.putExtra(modelKey, deviceModel);
                    // The result comes back to the activity tagged with the settings request code,
                    // which is how it tells this launch apart from others.
                    detailActivity.startActivityForResult(intent, detailActivity.getSettingRequestCode());
                    return;
                }
            }
        }
        }
    }
}
