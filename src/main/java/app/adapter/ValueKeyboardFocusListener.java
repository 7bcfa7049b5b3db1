/*
 * Click listener that focuses the clicked view and shows the soft keyboard for a RodParamBinding's
 * inputField, fetching the input method service from the owning RodParamAdapter's context. Kind 0
 * acts on every click; any other kind acts only when the view does not hold focus yet.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.RodParamBinding;

// 统一的 OnClickListener，根据 kind 区分点击逻辑
public final class ValueKeyboardFocusListener implements View.OnClickListener {
    public final RodParamAdapter owner;
    /**
     * Must be a RodParamBinding; onClick casts it and throws ClassCastException otherwise.
     */
    public final ViewDataBinding binding;
    public final int kind;

    public ValueKeyboardFocusListener(RodParamAdapter owner, ViewDataBinding binding, int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: {
                // 请求焦点并弹出软键盘
                it.requestFocus();
                // Focus goes to the clicked view, while showSoftInput targets inputField from the
                // binding.
                Object sys = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                InputMethodManager imm = (sys instanceof InputMethodManager) ? (InputMethodManager) sys : null;
                if (imm != null && imm.isActive()) {
                    imm.showSoftInput(((RodParamBinding) binding).inputField, 0);
                }
                break;
            }
            default: {
                // 未获得焦点时才请求焦点并弹出软键盘
                if (!it.hasFocus()) {
                    it.requestFocus();

                    Object sys2 = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A null service or one of another type yields null, and the request is
                    // skipped.
                    InputMethodManager manager2 = (sys2 instanceof InputMethodManager) ? (InputMethodManager) sys2 : null;
                    if (manager2 != null && manager2.isActive()) {
                        manager2.showSoftInput(((RodParamBinding) binding).inputField, 0);
                    }
                }
                break;
            }
        }
    }
}
