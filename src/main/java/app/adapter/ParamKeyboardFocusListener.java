/*
 * Click listener that gives the clicked view focus and asks the input method to show the soft
 * keyboard for the valueInput field of a DeviceParamItemBinding. Kind 0 does this on every click;
 * any other kind does it only when the view is not already focused, so repeat taps on a focused
 * field change nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import app.databinding.DeviceParamItemBinding;

// 统一的 View.OnClickListener：根据 kind 分发点击逻辑
public final class ParamKeyboardFocusListener implements View.OnClickListener {
    public final DeviceParamAdapter2 owner;
    /**
     * Must be a DeviceParamItemBinding, since onClick casts it; any other binding type throws a
     * ClassCastException.
     */
    public final ViewDataBinding binding;
    public final int kind;

    public ParamKeyboardFocusListener(DeviceParamAdapter2 owner, ViewDataBinding binding, int kind) {
        this.owner = owner;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // 请求焦点并弹出软键盘
                v.requestFocus();
                Object hReq = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // A null service or one of another type leaves imm null, and the keyboard request
                // is skipped.
                InputMethodManager imm = (hReq instanceof InputMethodManager) ? (InputMethodManager) hReq : null;
                if (imm != null && imm.isActive()) {
                    imm.showSoftInput(((DeviceParamItemBinding) binding).valueInput, 0);
                }
                break;
            }
            default: {
                // 未获得焦点时才请求焦点并弹出软键盘
                if (!v.hasFocus()) {
                    v.requestFocus();
                    Object sys = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    InputMethodManager mgr = (sys instanceof InputMethodManager) ? (InputMethodManager) sys : null;
                    if (mgr != null && mgr.isActive()) {
                        mgr.showSoftInput(((DeviceParamItemBinding) binding).valueInput, 0);
                    }
                }
                break;
            }
        }
    }
}
