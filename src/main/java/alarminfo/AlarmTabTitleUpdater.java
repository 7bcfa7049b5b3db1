/*
 * Sets the titles of an AlarmActivity's two alarm tabs. As a TabConfigurationStrategy, it names
 * each tab from getTabTitles at that position plus a fixed suffix when TabLayoutMediator sets up
 * the tabs. As an Observer, it rewrites one tab's title with a count in parentheses: kind 1
 * updates tab 0 and any other kind updates tab 1.
 */
package alarminfo;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenlelia.powerinsight.ui.detail.alarminfo.AlarmActivity;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class AlarmTabTitleUpdater implements TabLayoutMediator.TabConfigurationStrategy, Observer{

    // Selects which tab's count this observer updates in onChanged
    public final int kind;
    public final AlarmActivity activity;

    public AlarmTabTitleUpdater(AlarmActivity alarmActivity, int i){
        kind = i;
        activity = alarmActivity;
    }

    /**
     * TabLayoutMediator calls this for each tab, and position indexes getTabTitles, so the title
     * list needs at least as many entries as there are tabs.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {

        AlarmActivity that = activity;
        int DEFAULT_INDEX = AlarmActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(that, StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String title = that.getTabTitles().get(position) +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        tab.setText(title);
    }

    @Override
    public void onChanged(Object o) {
        switch (kind){
            case 1:{
                AlarmActivity that = activity;
                Integer status = (Integer) o;
                int DEFAULT_INDEX = AlarmActivity.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(that, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getTabAt returns null when there is no tab at that index, and the update then
                // ends without change.
                TabLayout.Tab tab = that.getBinding().tabLayout.getTabAt(0);
                if(tab == null)
                    return;
                // With a title of Active and a status of 4, the text becomes Active(4); a null
                // status gives Active(null) through string concatenation.
                tab.setText(that.getTabTitles().get(0) + "(" + status + ")");
                break;
            }

            default:{
                AlarmActivity that = activity;
                Integer status = (Integer) o;
                int DEFAULT_INDEX = AlarmActivity.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(that, StringDecoder.decode(new byte[]{}, new byte[]{}));
                TabLayout.Tab tab = that.getBinding().tabLayout.getTabAt(1);
                if(tab == null)
                    return;
                // Same as kind 1, but for the second tab and the second title.
                tab.setText(that.getTabTitles().get(1) + "(" + status + ")");
                break;
            }
        }
    }
}
