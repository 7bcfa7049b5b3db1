/*
 * Click listener that moves focus to the clicked view and then asks the input method manager to
 * show the soft keyboard for the row binding's valueInput field. The variant decides whether a
 * view that already has focus is handled again or skipped. The binding is held as a general
 * ViewDataBinding but is cast to DeviceParamItemBinding when the keyboard is requested, so it must
 * be of that class.
 */
package app.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.DeviceParamItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardFocusListener implements View.OnClickListener {
    // 0: always request focus, otherwise only when the view has no focus yet
    public final int variant;
    public final DeviceParamAdapter3 owner;
    public final ViewDataBinding binding;

    /**
     * Runs on every click, so tapping a field that is already focused requests focus again and
     * shows the keyboard again.
     */
    private final void onClick$lambda$0(DeviceParamAdapter3 this$0, ViewDataBinding it, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        view.requestFocus();
        // The service is fetched through the owner's context. If the result is not an
        // InputMethodManager, it is turned into null, and the keyboard is left alone instead of a
        // cast failing.
        Object systemService = this$0.context.getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
        // showSoftInput is attempted only while the manager reports itself active.
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(((DeviceParamItemBinding) it).valueInput, 0);
        }
    }

    private final void onClick$lambda$1(DeviceParamAdapter3 this$0, ViewDataBinding it, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "$it");
        // A view that already has focus returns early, so neither focus nor keyboard is touched.
        if (view.hasFocus()) {
            return;
        }
        view.requestFocus();
        Object systemService = this$0.context.getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(((DeviceParamItemBinding) it).valueInput, 0);
        }
    }

    public KeyboardFocusListener(DeviceParamAdapter3 deviceParamAdapter3, ViewDataBinding viewDataBinding, int variant) {
        this.variant = variant;
        this.owner = deviceParamAdapter3;
        this.binding = viewDataBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                DeviceParamAdapter3 deviceParamAdapter3 = this.owner;
                ViewDataBinding viewDataBinding = this.binding;
                onClick$lambda$0(deviceParamAdapter3, viewDataBinding, it);
                return;
            }
            default:
                onClick$lambda$1(this.owner, this.binding, it);
                return;
        }
    }
}
