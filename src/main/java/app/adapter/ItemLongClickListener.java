package app.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ClickableListAdapter owner;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        try {
            if (owner.onItemLongClick != null) {
                owner.onItemLongClick.invoke(owner.items.get(position));
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    public ItemLongClickListener(ClickableListAdapter owner,
                                 int position) {
        this.owner = owner;
        this.position = position;
    }
}
