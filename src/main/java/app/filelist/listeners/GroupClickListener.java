package app.filelist.listeners;

import android.view.View;

import com.zenlelia.powerinsight.bean.FileEditBean;

import common.functional.Unit;
import app.functional2.NoArgFunction;
import app.functional2.TwoArgFunction;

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

                TwoArgFunction listener = f.onGroupClick;

                if (null != listener) {
                    listener.call(f.getGroup(g), g);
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
                    iterator.next().setSelector(f.getGroup(g).isSelector());
                }

                NoArgFunction<Unit> listener = f.onSelectionChanged;

                if (null != listener) {
                    listener.call();
                }
                f.notifyDataSetChanged();
                return;
            }
        }
    }
}
