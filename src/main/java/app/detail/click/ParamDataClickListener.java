/*
 * Routes clicks on the parameter data screen to one of two actions on ParamDataActivity, chosen by
 * the mode given at construction: mode 0 goes back, and every other value opens the activity's
 * filter dialog.
 */
package app.detail.click;

import android.view.View;

import com.zenlelia.powerinsight.ui.detail.data.ParamDataActivity;


public final class ParamDataClickListener implements View.OnClickListener {
    public final int mode;
    public final ParamDataActivity activity;

    public ParamDataClickListener(ParamDataActivity paramDataActivity, int i) {
        this.mode = i;
        this.activity = paramDataActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 falls to default, so values such as 1 or 7 all show the filter
        // dialog.
        switch (this.mode) {
            case 0:
                ParamDataActivity paramDataActivity = this.activity;
                int i = ParamDataActivity.ZERO_FLAG;
                paramDataActivity.onBackPressed();
                return;
            default:
                ParamDataActivity paramDataActivity2 = this.activity;
                int i2 = ParamDataActivity.ZERO_FLAG;
                paramDataActivity2.getFilterDialog().show();
                return;
        }
    }
}
