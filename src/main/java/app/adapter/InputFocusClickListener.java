/*
 * Requests focus on the clicked view and shows the keyboard for the row's inputEdit field, which
 * the typed TcpRodParamItemBinding reaches without a cast. Index 0 acts on every click, while
 * other indices act only when the view lacks focus.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.databinding.TcpRodParamItemBinding;

// Clicking the input box brings up the soft keyboard
public final class InputFocusClickListener implements View.OnClickListener {
    public final int index;
    public final ValueEditorHostTwo owner;
    public final TcpRodParamItemBinding binding;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                view.requestFocus();
                Object systemService = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (systemService instanceof InputMethodManager) {
                    InputMethodManager manager = (InputMethodManager) systemService;
                    // showSoftInput is only called while the manager reports isActive; otherwise
                    // the click still moves focus but shows no keyboard.
                    if (manager.isActive()) manager.showSoftInput(binding.inputEdit, 0);
                }
                return;
            }
            default: {
                // Skipping views that already have focus means a second tap on the focused field
                // does not ask for the keyboard again.
                if (!view.hasFocus()) {
                    view.requestFocus();
                    Object systemService = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (systemService instanceof InputMethodManager) {
                        InputMethodManager manager = (InputMethodManager) systemService;
                        if (manager.isActive()) manager.showSoftInput(binding.inputEdit, 0);
                    }
                }
                return;
            }
        }
    }

    public InputFocusClickListener(ValueEditorHostTwo owner,
                                   TcpRodParamItemBinding binding,
                                   int index) {
        this.index = index;
        this.owner = owner;
        this.binding = binding;
    }
}
