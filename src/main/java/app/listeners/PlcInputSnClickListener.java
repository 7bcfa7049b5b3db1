/*
 * Click handler for two buttons on the serial-entry screen. typeId 0 closes the screen. Any other
 * value sends the entry field's trimmed text to submitSn, the same method the keyboard GO action
 * in EditorActionListener calls.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.zenlelia.powerinsight.ui.plcscan.PlcInputSnActivity;

import app.databinding.ItemEditBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import strings.StringDecoder;

public final class PlcInputSnClickListener implements View.OnClickListener {
    public final int mode;
    public final PlcInputSnActivity activity;

    public PlcInputSnClickListener(PlcInputSnActivity PlcInputSnActivity, int typeId) {
        mode = typeId;
        activity = PlcInputSnActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = PlcInputSnActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.finish();
                break;
            default:
                int j = PlcInputSnActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ItemEditBinding binding = (ItemEditBinding) activity.getBinding();
                EditText editText = binding.inputEdit;
                // String.valueOf turns a null text into the string "null" instead of failing, and
                // that string would then be submitted.
                String content = String.valueOf(editText.getText());
                String replaceSn = StringsKt.trim(content).toString();
                // No empty check happens here, unlike in PlcDevicesClickListener, so an empty
                // string is passed to submitSn as is.
                activity.submitSn(replaceSn);
                break;
        }
    }
}
