/*
 * When an edit field loses focus and its parameter item has no new value, the field's text is
 * reset to the stored parameter's value text. Mode 0 pairs firstEdit with item 4, and any other
 * mode pairs secondEdit with item 3.
 */
package app.syvelor;

import android.view.View;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity;

import app.databinding.FilterDialogBinding;

public final class SelfUsePlansFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final SelfUsePlansSetActivity activity;

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (mode) {
            case 0:
                SelfUsePlansSetActivity activity = this.activity;
                // Gaining focus does nothing. A non-null new value keeps the user's text.
                // getParamItems needs at least five entries, or get(4) throws.
                if (!z && ((DeviceParamListItem) activity.getParamItems().get(4)).getNewValue() == null) {
                    ((FilterDialogBinding) activity.getBinding()).firstEdit.setText(((DeviceParamListItem) activity.getParamItems().get(4)).getParam().getValueText());
                    return;
                }
                return;
            default:
                SelfUsePlansSetActivity activity2 = this.activity;
                if (!z && ((DeviceParamListItem) activity2.getParamItems().get(3)).getNewValue() == null) {
                    ((FilterDialogBinding) activity2.getBinding()).secondEdit.setText(((DeviceParamListItem) activity2.getParamItems().get(3)).getParam().getValueText());
                    return;
                }
                return;
        }
    }

    public SelfUsePlansFocusListener(SelfUsePlansSetActivity activity2, int i) {
        this.mode = i;
        this.activity = activity2;
    }
}
