/*
 * Makes the function list in ChooseFunActivity act as an accordion, so at most one group stays
 * open. A tap first collapses every other expanded group and then toggles the tapped one.
 * Returning true tells ExpandableListView the tap was handled, so its own toggle does not run and
 * undo this one.
 */
package app.telneza;

import android.view.View;
import android.widget.ExpandableListView;

import com.zenlelia.powerinsight.ui.detail.fungroup.ChooseFunActivity;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class ChooseFunGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final ChooseFunActivity activity;

    public ChooseFunGroupClickListener(ChooseFunActivity chooseFunActivity) {
        this.activity = chooseFunActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        ChooseFunActivity activity = this.activity;
        int initMarker = ChooseFunActivity.classInitMarker;
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Collapse every other open group, then toggle the clicked one
        int groupCount = activity.getAdapter().getGroupCount();
        // The group count comes from the adapter, so each group the adapter reports is checked,
        // expanded or not.
        for (int i2 = 0; i2 < groupCount; i2++) {
            if (i2 != groupPosition && expandableListView.isGroupExpanded(i2)) {
                expandableListView.collapseGroup(i2);
            }
        }
        // The tapped group is toggled last, after the others are closed.
        if (expandableListView.isGroupExpanded(groupPosition)) {
            expandableListView.collapseGroup(groupPosition);
        } else {
            expandableListView.expandGroup(groupPosition);
        }
        return true;
    }
}
