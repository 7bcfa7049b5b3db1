/*
 * Moves input focus to the edit text of an ItemDeviceParamEditBinding row and asks the system
 * input method to show the soft keyboard for it. The binding and the DeviceParamAdapter are fixed
 * when the listener is built. The adapter supplies only the Context used to look up the input
 * method service. The mode decides whether a click that arrives while the edit text already has
 * focus does anything.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.baselibrary.utils.LogUtils;

import app.databinding.ItemDeviceParamEditBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingFocusClickListener implements View.OnClickListener {
    // 0: always focus and show the keyboard; otherwise only when the edit text has no focus yet
    public final int mode;
    /**
     * Held as the generic binding type and cast to ItemDeviceParamEditBinding on each click, so a
     * binding of another class throws ClassCastException at click time.
     */
    public final ViewDataBinding binding;
    public final DeviceParamAdapter host;

    public BindingFocusClickListener(ViewDataBinding binding, DeviceParamAdapter host, int mode){
        this.mode = mode;
        this.binding = binding;
        this.host = host;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                ViewDataBinding binding = this.binding;
                DeviceParamAdapter adapter = host;
                Intrinsics.checkNotNullParameter(binding, "");
                Intrinsics.checkNotNullParameter(adapter, "");
                ItemDeviceParamEditBinding binding2 = (ItemDeviceParamEditBinding) binding;
                binding2.editText.requestFocus();
                // The service is looked up on every click; if the result is not an
                // InputMethodManager (null included), imm stays null and the click only moves
                // focus.
                Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = null;
                if (systemService instanceof InputMethodManager){
                    imm = (InputMethodManager)systemService;
                }
                // The keyboard is requested only while the input method is active; flags 0 asks
                // for neither an implicit nor a forced show.
                if (imm != null && imm.isActive()) {
                    imm.showSoftInput(binding2.editText, 0);
                }
                return;
            }
            default: {
                ViewDataBinding binding = this.binding;
                DeviceParamAdapter adapter = host;
                Intrinsics.checkNotNullParameter(binding, "");
                Intrinsics.checkNotNullParameter(adapter, "");
                ItemDeviceParamEditBinding binding2 = (ItemDeviceParamEditBinding) binding;
                // When the edit text already has focus, this branch returns without touching focus
                // or the keyboard, so repeated taps on a focused field do nothing.
                if (!binding2.editText.hasFocus()) {
                    binding2.editText.isFocusable();
                    int logLevel = LogUtils.level;
                    binding2.editText.requestFocus();
                    Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager imm = null;
                    if (systemService instanceof InputMethodManager){
                        imm = (InputMethodManager)systemService;
                    }
                    if (imm != null && imm.isActive()) {
                        imm.showSoftInput(binding2.editText, 0);
                    }
                }
                return;
            }
        }
    }
}
