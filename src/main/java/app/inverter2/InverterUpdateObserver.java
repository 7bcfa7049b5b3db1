/*
 * Relays values from the update screen's observed data into its loading-state binding, with the
 * target chosen by kind. Kind 0 passes each value straight to the text colour. Any other kind
 * passes it to the icon value, but the guards below first filter it against the binding's current
 * icon value. That lets the icon value move up or reset to 0, but never drop to a smaller non-zero
 * number.
 */
package app.inverter2;

import androidx.lifecycle.Observer;

import com.zenlelia.baselibkotlin.ui.BaseActivity;
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew;

import app.databinding.LoadingStateBinding;

public final class InverterUpdateObserver implements Observer {
    public final int kind;
    public final InverterUpdateActivityNew activity;

    public InverterUpdateObserver(InverterUpdateActivityNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onChanged(Object value) {
        Integer newValue;
        BaseActivity owner;
        LoadingStateBinding binding;
        int code;
        switch(this.kind) {
        case 0:
            owner = this.activity;
            // The observed value must be an Integer; any other type fails this cast.
            newValue = (Integer) value;
            code = InverterUpdateActivityNew.DEFAULT_CODE;
            binding = (LoadingStateBinding) owner.getBinding();
            binding.setTextColor(newValue);
            break;
        default:
            owner = this.activity;
            newValue = (Integer) value;
            code = InverterUpdateActivityNew.DEFAULT_CODE;
            Integer zero = 0;
            // a non-zero value lower than the current one is ignored
            if (newValue == null || newValue != 0) {
                int intValue = newValue;
                Number current = ((LoadingStateBinding) owner.getBinding()).mIconRes;
                // A null current value counts as 0. Example: current 3 and new 2 returns early,
                // while new 4 is applied. With nothing set yet, any positive value passes.
                if (intValue < (current == null ? zero : current).intValue()) {
                    return;
                }
            }
            // zero is ignored while the current value is 1
            if (newValue != null && newValue == 0) {
                Integer current = ((LoadingStateBinding) owner.getBinding()).mIconRes;
                // Example: new 0 with current 3 resets the icon value to 0, but new 0 with current
                // 1 is discarded.
                if ((current != null ? current : zero).intValue() == 1) {
                    return;
                }
            }
            binding = (LoadingStateBinding) owner.getBinding();
            binding.setIconRes(newValue);
            break;
        }

    }
}
