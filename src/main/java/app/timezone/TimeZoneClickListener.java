/*
 * Acts as one click listener class for several views of BleTimeZoneSetActivity, and the type given
 * at construction picks the action. Confirming needs a selected zone and asks through the activity
 * helper's cancel/ok prompt, handing the activity and the zone to TimeZoneSendLambda. Picking
 * builds a list of display names from the activity's time zones and shows it in an
 * IndexedListDialog titled from the binding's title view, with TimeZoneSelectLambda taking the
 * choice.
 */
package app.timezone;

import android.view.View;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.TimeZoneBean;
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity;

import java.util.ArrayList;

import app.databinding.ItemRightTextBinding;
import app.dialog2.IndexedListDialog;
import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class TimeZoneClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime, so each view needs its own instance with the right code.
     */
    public final int type;
    public final BleTimeZoneSetActivity activity;

    public TimeZoneClickListener(BleTimeZoneSetActivity bleTimeZoneSetActivity, int type) {
        this.type = type;
        this.activity = bleTimeZoneSetActivity;
    }

    // 0: go back, 1: confirm and send the selected time zone, otherwise: pick a time zone from the list
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BleTimeZoneSetActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                BleTimeZoneSetActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                TimeZoneBean selected = activity.getSelectedTimeZone();
                // With no zone selected, the tap does nothing and no prompt is shown.
                if (selected != null) {
                    // The question mark is appended to the localized sync prompt text.
                    activity.getActivityHelper().showCancelOk(activity.getString(R.string.sync_tips) + "?", new TimeZoneSendLambda(activity, selected));
                }
                return;
            }
            default: {
                BleTimeZoneSetActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ArrayList<TimeZoneBean> timeZones = activity.getTimeZones();
                // Sized to the zone count; names are added in the same order as getTimeZones, so a
                // name's position equals the position of its bean.
                ArrayList arrayList = new ArrayList(timeZones.size());
                for (TimeZoneBean bean : timeZones) {
                    arrayList.add(bean.getDisplayName());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                arrayList.toString();
                int level = LogUtils.level;
                // The binding is cast to ItemRightTextBinding, which throws if the activity holds
                // another binding type; the name list is copied once more before it goes to the
                // dialog.
                new IndexedListDialog(activity).showIndexedList((((ItemRightTextBinding) activity.getBinding()).titleView.getText().toString()), new ArrayList(arrayList), new TimeZoneSelectLambda(activity));
                return;
            }
        }
    }
}
