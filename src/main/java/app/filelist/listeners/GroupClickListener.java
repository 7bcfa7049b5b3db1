/*
 * Handles clicks on a group row of the file tree adapter. Type 0 hands the group and its index to
 * the group-click callback. Any other type flips the group's selection flag and copies that flag
 * onto every child file in the group. It then fires the selection-changed callback if set and has
 * the adapter redraw.
 */
package app.filelist.listeners;

import android.view.View;

import com.zenlelia.powerinsight.bean.FileEditBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;

public final class GroupClickListener implements View.OnClickListener {

    public final int clickType;
    public final FileTreeAdapter adapter;
    public final int groupIndex;

    public GroupClickListener(FileTreeAdapter adapter, int groupIndex, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                FileTreeAdapter f = adapter;
                int g = groupIndex;

                Function2 listener = f.getOnGroupClick();

                if (null != listener) {
                    listener.invoke(f.getGroup(g), g);
                }
                return;
            }
            default: {
                FileTreeAdapter f = adapter;
                int g = groupIndex;

                // Toggle the group and apply its new state to every file in it
                f.getGroup(g).setSelector(!f.getGroup(g).isSelector());
                Iterator<FileEditBean> iterator = f.getGroup(g).getChildFiles().iterator();
                while (iterator.hasNext()) {
                    // Children take the group's new flag rather than each being toggled, so a
                    // mixed group becomes wholly selected or wholly cleared. For example, an
                    // unselected group with 2 of 3 children selected ends with the group and all 3
                    // children selected.
                    iterator.next().setSelector(f.getGroup(g).isSelector());
                }

                Function0<Unit> listener = f.getOnSelectionChanged();

                if (null != listener) {
                    listener.invoke();
                }
                // A full redraw is used because every child check box shown in this group may have
                // changed.
                f.notifyDataSetChanged();
                return;
            }
        }
    }
}
