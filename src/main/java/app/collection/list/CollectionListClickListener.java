/*
 * Handles taps on the collection list screen, choosing the behavior from the action code fixed at
 * construction. Code 0 goes back. Code 1 opens the activity's menu dialog once data has loaded, or
 * otherwise shows a loading notice. Code 2 opens the data collection screen with the current
 * information, and any other code counts taps toward a hidden settings shortcut. All state it
 * reads or changes, such as the tap counter and connection status, lives on the owning activity.
 */
package app.collection.list;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.ui.collection.DataCollectionActivity;
import com.zenlelia.powerinsight.ui.collection.DataCollectionListActivity;
import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity;

import app.dialog.CancelOkDialog;
import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

public final class CollectionListClickListener implements View.OnClickListener {
    public final DataCollectionListActivity activity;
    /**
     * Selects the branch in onClick; any value other than 0, 1 or 2 falls through to the
     * tap-counting default branch.
     */
    public final int action;

    public CollectionListClickListener(DataCollectionListActivity dataCollectionListActivity, int action) {
        this.action = action;
        this.activity = dataCollectionListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                // The menu opens only when basicInformation is set and the title span holds
                // non-empty text; a null info, null text or empty text all fall through to the
                // loading notice.
                if (this.activity.basicInformation != null) {
                    CharSequence text = this.activity.getBinding().spanTitle.getText();
                    if (!(text == null || text.length() == 0)) {
                        this.activity.menuDialog.getValue().show();
                        return;
                    }
                }
                CancelOkDialog activityHelper = this.activity.getActivityHelper();
                String string = this.activity.getString(R.string.data_loading);
                // OK-only dialog with no callback, so dismissing it changes nothing.
                activityHelper.showOkOnly(string, null);
                return;
            }
            case 2: {
                Intent intent = new Intent(this.activity, DataCollectionActivity.class);
                // Forwards the loaded basic information, an int copied from this activity's own
                // launching intent, and the first label's text under decoded keys.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity.basicInformation);
                // If the launching intent lacks that int extra, 4 is passed on instead.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        this.activity.getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 4));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity.getBinding().firstLabel.getText());
                this.activity.startActivity(intent);
                return;
            }
            default:
                // Five taps open the service address settings
                if (this.activity.connectStatus < 0) {
                    // The first tap of a burst asks the activity to reset the counter later, so
                    // slow taps do not add up.
                    if (this.activity.clickCount == 0) {
                        this.activity.resetClickCountLater();
                    }
                    // Pre-increment: taps one to four give counts 1 to 4, and the fifth gives 5 >
                    // 4, which zeroes the counter before launching so the next burst starts fresh.
                    if (++this.activity.clickCount > 4) {
                        this.activity.clickCount = 0;
                        this.activity.startActivityForResult(new Intent(this.activity, ServiceAddrSetActivity.class), this.activity.requestCodeExit);
                    }
                }
                return;
        }
    }
}
