package app.viewmodel;

import com.zenlelia.powerinsight.bean.WorkModeBean;
import com.zenlelia.powerinsight.ui.detail.workmode.ChooseWorkModeActivity;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import app.ui.LocalizedStringLoader;

/* `WorkModeAdder` is a `BiConsumer` that either appends each key and value to a `StringBuilder`,
or adds a work mode entry for the given mode type to the activity's list of work modes. */
public final class WorkModeAdder implements BiConsumer {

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
                if (type != null && type == 0) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string = activity.getString(2131821987);
                    workModes.add(new WorkModeBean(localizedString, 0, string, 2131624042, 2131624040, 2131624036));
                } else if (type != null && type == 1) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string2 = activity.getString(2131820991);
                    workModes.add(new WorkModeBean(localizedString, 1, string2, 2131624032, 2131624038, 2131624034));
                } else if (type != null && type == 2) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string3 = activity.getString(2131822020);
                    workModes.add(new WorkModeBean(localizedString, 2, string3, 2131624031, 2131624037, 2131624033));
                } else if (type != null && type == 3) {
                    ArrayList<WorkModeBean> workModes = activity.getWorkModes();
                    String localizedString = LocalizedStringLoader.getLocalizedString(value);
                    String string4 = activity.getString(2131820739);
                    workModes.add(new WorkModeBean(localizedString, 3, string4, 2131624041, 2131624039, 2131624035));
                }
                break;
        }
    }

}
