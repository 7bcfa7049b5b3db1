/*
 * Which of the two behaviours accept runs is fixed by the constructor used. The StringBuilder
 * constructor sets kind 0 and the activity constructor sets kind 1. For kind 1, each call looks up
 * the mode type and appends at most one WorkModeBean to the activity's work-mode list. The bean
 * carries a localized label, a reason string and three icon resources. Nothing checks for
 * duplicates, so the same type passed twice adds two entries.
 */
package app.viewmodel;

import com.zenlelia.powerinsight.bean.WorkModeBean;
import com.zenlelia.powerinsight.ui.detail.workmode.ChooseWorkModeActivity;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import app.ui.LocalizedStringLoader;
import com.zenlelia.powerinsight.R;

/* `WorkModeAdder` is a `BiConsumer` that either appends each key and value to a `StringBuilder`,
or adds a work mode entry for the given mode type to the activity's list of work modes. */
public final class WorkModeAdder implements BiConsumer {

    /**
     * Holds either a StringBuilder or a ChooseWorkModeActivity. The casts in accept depend on kind
     * always matching the constructor that set this field.
     */
    public final Object target;

    public final int kind;

    public WorkModeAdder(StringBuilder target) {
        this.kind = 0;
        this.target = target;
    }

    public WorkModeAdder(ChooseWorkModeActivity target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        switch (kind) {
            case 0:
                ((StringBuilder) target).append((String) o1).append((String) o2);
                break;
            case 1:
                ChooseWorkModeActivity activity = (ChooseWorkModeActivity) target;
                Integer type = (Integer) o1;
                String value = (String) o2;
                int defaultPosition = ChooseWorkModeActivity.DEFAULT_POSITION;
                // Each branch passes its own type number to WorkModeBean. Only the label comes
                // from the second argument, via LocalizedStringLoader, while the reason text comes
                // from the activity's string resources.
                if (type != null && type == 0) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string = activity.getString(R.string.self_use_mode_reason);
                    workModes.add(new WorkModeBean(localizedString, 0, string, R.mipmap.ic_auto, R.mipmap.ic_auto_unselected_bottom, R.mipmap.ic_auto_select_bg));
                } else if (type != null && type == 1) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string2 = activity.getString(R.string.force_time_use_reason);
                    workModes.add(new WorkModeBean(localizedString, 1, string2, R.mipmap.ic_manual, R.mipmap.ic_manual_unselected_bottom, R.mipmap.ic_manual_select_bg));
                } else if (type != null && type == 2) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string3 = activity.getString(R.string.spare_mode_reason);
                    // Type 2 pairs the spare_mode_reason text with the ic_peak icon set.
                    workModes.add(new WorkModeBean(localizedString, 2, string3, R.mipmap.ic_peak, R.mipmap.ic_peak_unselected_bottom, R.mipmap.ic_peak_select_bg));
                } else if (type != null && type == 3) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string4 = activity.getString(R.string.backup_mode_reason);
                    // Type 3 pairs the backup_mode_reason text with the ic_time_plan and plan icon
                    // set.
                    workModes.add(new WorkModeBean(localizedString, 3, string4, R.mipmap.ic_time_plan, R.mipmap.ic_plan_unselected_bottom, R.mipmap.ic_plan_select_bg));
                }
                // A null type, or any type outside 0 to 3, adds nothing to the list.
                break;
        }
    }

}
