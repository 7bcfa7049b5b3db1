/*
 * On click, passes the item at the captured position to the host's optional onItemChanged
 * callback; both index branches make that same call, so index does not change the outcome.
 */
package app.adapter;

import android.view.View;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final int index;
    public final ValueEditorHostTwo item;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                if (item.onItemChanged != null) {
                    // The item is looked up on each click, so it reflects the host's current list;
                    // a position past its end throws.
                    item.onItemChanged.invoke(item.items.get(position));
                }
                return;
            }
            default: {
                if (item.onItemChanged != null) {
                    item.onItemChanged.invoke(item.items.get(position));
                }
                return;
            }
        }
    }

    public SelectableItemClickListener(ValueEditorHostTwo item,
                                       int position,
                                       int index) {
        this.index = index;
        this.item = item;
        this.position = position;
    }
}
