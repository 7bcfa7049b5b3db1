/*
 * Toggles one child file's selection when its check box is clicked. It then sets the check box
 * held in the shared holder to the new flag, and fires the adapter's selection-changed callback if
 * one is set.
 */
package app.filelist.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ChildCheckBoxClickListener implements View.OnClickListener {

    public final FileTreeAdapter adapter;
    public final int groupIndex;
    public final int childIndex;
    /**
     * The holder's element is read and cast to FileTreeAdapter.ChildViewHolder only at click time,
     * so it may be filled after construction but must hold that view holder by the first click.
     */
    public final Ref.ObjectRef holder;

    public ChildCheckBoxClickListener(
            FileTreeAdapter adapter,
            int groupIndex,
            int childIndex,
            Ref.ObjectRef holder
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
        Ref.ObjectRef r = holder;

        // The check box is set from the model's new flag rather than toggled on its own, so view
        // and model end up equal even if they had drifted apart.
        f.getChild(g, c).setSelector(!f.getChild(g, c).isSelector());

        ((FileTreeAdapter.ChildViewHolder) r.element).getCheckBox().setChecked(f.getChild(g, c).isSelector());

        Function0<Unit> listener = f.getOnSelectionChanged();

        if (null != listener) {
            listener.invoke();
        }
    }
}
