/*
 * Puts focus on a parameter row and asks the input method to show the keyboard for the row's edit
 * text, reaching the input method service through the adapter's context. Index 0 does this on
 * every click. Any other index does it only when the clicked view does not already hold focus, so
 * repeated taps on a focused field do nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.ItemDeviceParamEditBinding;

// Focuses the clicked view and shows the soft keyboard for the edit field
public final class FocusInputClickListener implements View.OnClickListener {
    public final int index;
    public final DryContactParamAdapter owner;
    /**
     * Held as the generic binding type but cast to ItemDeviceParamEditBinding on every click, so
     * any other binding type throws ClassCastException.
     */
    public final ViewDataBinding binding;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                view.requestFocus();
                Object systemService = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The instanceof check also skips the keyboard step when getSystemService returns
                // null.
                if (systemService instanceof InputMethodManager) {
                    InputMethodManager manager = (InputMethodManager) systemService;
                    if (manager.isActive()) {
                        // Flag 0 requests the keyboard with no extra show options; the focus
                        // request above still happens even when the manager is not active.
                        manager.showSoftInput(
                                ((ItemDeviceParamEditBinding) binding).editText,
                                0
                        );
                    }
                }
                return;
            }
            default: {
                if (!view.hasFocus()) {
                    view.requestFocus();
                    Object systemService = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (systemService instanceof InputMethodManager) {
                        InputMethodManager manager = (InputMethodManager) systemService;
                        if (manager.isActive()) {
                            manager.showSoftInput(
                                    ((ItemDeviceParamEditBinding) binding).editText,
                                    0
                            );
                        }
                    }
                }
                return;
            }
        }
    }

    public FocusInputClickListener(DryContactParamAdapter owner,
                                   ViewDataBinding binding,
                                   int index) {
        this.index = index;
        this.owner = owner;
        this.binding = binding;
    }
}
