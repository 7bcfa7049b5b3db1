package app.filelist.listeners;

import android.view.View;

import common.functional.Unit;
import app.functional2.NoArgFunction;
import util.ValueRef;

public final class ChildCheckBoxClickListener implements View.OnClickListener {

    public final FileTreeAdapter adapter;
    public final int groupIndex;
    public final int childIndex;
    public final ValueRef holder;

    public ChildCheckBoxClickListener(
            FileTreeAdapter adapter,
            int groupIndex,
            int childIndex,
            ValueRef holder
    ) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FileTreeAdapter f = adapter;
        int g = groupIndex;
        int c = childIndex;
        ValueRef r = holder;

        f.getChild(g, c).setSelector(!f.getChild(g, c).isSelector());

        ((FileTreeAdapter.ChildViewHolder) r.value).checkBox.setChecked(f.getChild(g, c).isSelector());

        NoArgFunction<Unit> listener = f.onSelectionChanged;

        if (null != listener) {
            listener.call();
        }
    }
}
