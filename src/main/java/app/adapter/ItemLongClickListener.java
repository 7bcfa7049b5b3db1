/*
 * Forwards a long press on a file-list row to the adapter's optional long-click callback, with the
 * item at the captured position.
 */
package app.adapter;

import android.view.View;

import app.filelist.listeners.ItemAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter owner;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        try {
            if (owner.onItemLongClick != null) {
                owner.onItemLongClick.invoke(owner.items.get(position));
            }
        } catch (Exception ignored) {
        }
        // Returning true consumes the long press even when no callback ran or the lookup threw,
        // since exceptions above are swallowed.
        return true;
    }

    public ItemLongClickListener(ItemAdapter owner,
                                 int position) {
        this.owner = owner;
        this.position = position;
    }
}
