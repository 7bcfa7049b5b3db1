/*
 * Click listener that hands the item at a captured position of a UserListAdapter to one of its
 * three callbacks, chosen by kind. The position is fixed at construction while the callback and
 * list are read at click time, so each callback gets the list's current element at that index.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.filelist.listeners.ItemAdapter;
import kotlin.jvm.functions.Function1;

// kind 0 -> onItemClick, kind 1 -> onItemEditClick, 其他 -> onItemDeleteClick
public final class ListItemActionListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final int position;
    public final int kind;

    public ListItemActionListener(UserListAdapter owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: {
                ItemAdapter owner = this.owner;
                int pos = this.position;
                // Read through the ItemAdapter type, which UserListAdapter can be assigned to; a
                // null callback skips the item lookup entirely.
                Function1 onItemClick = owner.onItemClick;
                if (onItemClick != null) {
                    Object item = owner.items.get(pos);
                    // Throws a NullPointerException with the text "list[p1]" if the list holds
                    // null at pos.
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    onItemClick.invoke(item);
                }
                break;
            }
            case 1: {
                UserListAdapter owner = this.owner;
                int pos = this.position;
                Function1 onItemEditClick = owner.onItemEditClick;
                if (onItemEditClick != null) {
                    Object item = owner.items.get(pos);
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    onItemEditClick.invoke(item);
                }
                break;
            }
            // Any kind other than 0 or 1, for example 2, reaches the delete callback.
            default: {
                UserListAdapter owner = this.owner;
                int pos = this.position;
                Function1 onItemDeleteClick = owner.onItemDeleteClick;
                if (onItemDeleteClick != null) {
                    Object item = owner.items.get(pos);
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    onItemDeleteClick.invoke(item);
                }
                break;
            }
        }
    }
}
