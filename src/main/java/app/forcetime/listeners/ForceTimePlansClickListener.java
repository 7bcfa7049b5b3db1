/*
 * Serves two buttons of the force-time plans screen. Type 0 goes back the same way a system back
 * press would. Any other type opens the all-plans screen for a result with request code 250. The
 * launch passes the activity's mode, work-mode setting and plan list as extras.
 */
package app.forcetime.listeners;

import android.content.Intent;
import android.view.View;

import strings.StringDecoder;

import com.zenlelia.powerinsight.ui.detail.workmode.AllPlansActivity;
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansActivity;

public final class ForceTimePlansClickListener implements View.OnClickListener {

    public final int clickType;
    public final ForceTimePlansActivity activity;

    public ForceTimePlansClickListener(ForceTimePlansActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                ForceTimePlansActivity a = activity;

                a.onBackPressed();
                return;
            }
            default: {
                ForceTimePlansActivity a = activity;

                // The extras are read from the activity's fields at click time, so they carry the
                // current mode, setting and plans rather than those present when the listener was
                // created.
                Intent it = new Intent(a, AllPlansActivity.class);

                it.putExtra(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), a.mode
                );

                it.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), a.workModeSetting
                );

                it.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), a.planList
                );

                // Code 250 is what the activity's result handling receives for this launch, and it
                // tells this reply apart from other results.
                a.startActivityForResult(it, 250);
                return;
            }
        }
    }
}
