/*
 * Gives focus to the clicked view and asks the input method to show the soft keyboard for the
 * inputText of an ItemTcpRodParamBinding row. The TcpRodParamAdapter provides the Context for the
 * input method lookup. The mode decides whether clicks on a view that already has focus are
 * ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.ItemTcpRodParamBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingKeyboardClickListener implements View.OnClickListener {
    // 0: always focus and show the keyboard; otherwise only when the view has no focus yet
    public final int mode;
    public final TcpRodParamAdapter holder;
    /**
     * Stored as ViewDataBinding and cast to ItemTcpRodParamBinding only when the keyboard is
     * requested, so a binding of the wrong type fails only after focus has already moved.
     */
    public final ViewDataBinding binding;

    public BindingKeyboardClickListener(TcpRodParamAdapter holder, ViewDataBinding binding, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                TcpRodParamAdapter adapter = holder;
                ViewDataBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "");
                // Focus goes to the clicked view, while the keyboard below is requested for
                // inputText; the two are the same view only when this listener is set on inputText
                // itself.
                it.requestFocus();
                Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = null;
                if (systemService instanceof InputMethodManager){
                    imm = (InputMethodManager)systemService;
                }
                // If the service is not an InputMethodManager, or the input method is not active,
                // the click changes focus and nothing more.
                if (imm != null && imm.isActive()) {
                    imm.showSoftInput(((ItemTcpRodParamBinding) binding).inputText, 0);
                }
                return;
            }
            default: {
                TcpRodParamAdapter adapter = holder;
                ViewDataBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "");
                if (!it.hasFocus()) {
                    it.requestFocus();
                    Object systemService = adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager imm = null;
                    if (systemService instanceof InputMethodManager){
                        imm = (InputMethodManager)systemService;
                    }
                    if (imm != null && imm.isActive()) {
                        imm.showSoftInput(((ItemTcpRodParamBinding) binding).inputText, 0);
                    }
                }
                return;
            }
        }
    }
}
