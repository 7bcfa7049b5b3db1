/*
 * Handles a click on a diagnosis-group row: index 0 flips the row's expanded flag in place, and
 * every other index forwards the row's item to the adapter's optional click callback.
 */
package app.adapter;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {
    public final int index;
    public final NetworkDiagnosisGroupAdapter item;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // Toggle the expanded state of the clicked item
                item.items.get(position).setExpand(!item.items.get(position).isExpand());
                return;
            }
            default: {
                if (item.onItemClick != null) {
                    // The position is fixed when the listener is built, so if the list has since
                    // shrunk this get throws.
                    item.onItemClick.invoke(item.items.get(position));
                }
                return;
            }
        }
    }

    public ExpandClickListener(NetworkDiagnosisGroupAdapter item,
                               int position,
                               int index) {
        this.index = index;
        this.item = item;
        this.position = position;
    }
}
