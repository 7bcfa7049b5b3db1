/*
 * Focuses the clicked view and asks the system input method to show the soft keyboard for the
 * inputEdit of a DeviceParamItemBinding4 row. The DeviceParamAdapter4 is used only for its Context
 * when the input method service is looked up. The mode decides whether a click on a view that
 * already has focus is ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.databinding.DeviceParamItemBinding4;

import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardOnClickListener2 implements View.OnClickListener {
    // 0: always focus and show the keyboard; otherwise only when the view has no focus yet
    public final int mode;

    public final DeviceParamAdapter4 host;

    /**
     * Typed as DeviceParamItemBinding4, so unlike listeners that hold a generic binding, no cast
     * happens on click; its inputEdit is the view the keyboard is shown for.
     */
    public final DeviceParamItemBinding4 binding;

    public ShowKeyboardOnClickListener2(DeviceParamAdapter4 host, DeviceParamItemBinding4 binding, int mode) {
        this.mode = mode;
        this.host = host;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                DeviceParamAdapter4 adapter = host;
                DeviceParamItemBinding4 binding = this.binding;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Focus is requested on the clicked view, not on inputEdit; these differ unless
                // the listener is attached to inputEdit itself.
                v.requestFocus();
                Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = null;
                if (systemService instanceof InputMethodManager){
                    imm = (InputMethodManager)systemService;
                }
                // A service that is not an InputMethodManager, or an inactive input method, leaves
                // the click with only the focus change.
                if (imm != null && imm.isActive()) {
                    imm.showSoftInput(binding.inputEdit, 0);
                }
                return;
            }
            default: {
                DeviceParamAdapter4 adapter = host;
                DeviceParamItemBinding4 binding = this.binding;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Once the clicked view holds focus, further clicks return straight away without
                // asking for the keyboard again.
                if (!v.hasFocus()) {
                    v.requestFocus();
                    Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager imm = null;
                    if (systemService instanceof InputMethodManager){
                        imm = (InputMethodManager)systemService;
                    }
                    if (imm != null && imm.isActive()) {
                        imm.showSoftInput(binding.inputEdit, 0);
                    }
                }
                return;
            }
        }
    }
}
