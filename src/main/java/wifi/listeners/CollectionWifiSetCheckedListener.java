/*
 * Turns the settings form's inputs off when the first child of the option radio group is checked,
 * and on for any other choice in the group.
 */
package wifi.listeners;

import android.widget.RadioGroup;

import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiSetActivity;

import app.databinding.InputFormBinding2;

public final class CollectionWifiSetCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final CollectionWifiSetActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Compares view ids, so the rule follows whichever radio button sits at position 0 in the
        // group, not a fixed id.
        if (((InputFormBinding2) activity.getBinding()).optionGroup.getChildAt(0).getId() == checkedId) {
            activity.setInputsEnabled(false);
        } else {
            activity.setInputsEnabled(true);
        }
    }

    public CollectionWifiSetCheckedListener(CollectionWifiSetActivity activity) {
        this.activity = activity;
    }

}
