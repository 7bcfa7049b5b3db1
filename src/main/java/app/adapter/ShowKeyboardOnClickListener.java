/*
 * Click listener that focuses the clicked view and requests the soft keyboard for the inputText
 * field of an ItemTcpRodParamBinding, using the owning ParamAdapter's context to reach the input
 * method service. Kind 0 always acts; other kinds act only when the view lacks focus.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.ItemTcpRodParamBinding;

public final class ShowKeyboardOnClickListener implements View.OnClickListener {
    public final ParamAdapter owner;
    /**
     * Cast to ItemTcpRodParamBinding on each click, so another binding type throws
     * ClassCastException.
     */
    public final ViewDataBinding binding;
    public final int kind;

    public ShowKeyboardOnClickListener(ParamAdapter owner, ViewDataBinding binding, int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // 请求焦点并弹出软键盘
                v.requestFocus();
                Object system = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager = system instanceof InputMethodManager ? (InputMethodManager) system : null;
                // isActive guards the request, so no keyboard is asked for when the input method
                // reports no active view; a null or non-InputMethodManager service is skipped as
                // well.
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.showSoftInput(((ItemTcpRodParamBinding) binding).inputText, 0);
                }
                break;

            default:
                // 未获得焦点时才请求焦点并弹出软键盘
                if (!v.hasFocus()) {
                    v.requestFocus();

                    Object sys2 = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager manager2 = sys2 instanceof InputMethodManager ? (InputMethodManager) sys2 : null;
                    if (manager2 != null && manager2.isActive()) {
                        manager2.showSoftInput(((ItemTcpRodParamBinding) binding).inputText, 0);
                    }
                }
                break;
        }
    }
}
