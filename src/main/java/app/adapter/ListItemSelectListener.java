/*
 * Click listener that delivers the element at a fixed position of a RodParamAdapter's list to that
 * adapter's onItemClick2 callback; every kind takes the same path.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// 统一的 View.OnClickListener，根据 kind 区分 item 回调
public final class ListItemSelectListener implements View.OnClickListener {
    public final RodParamAdapter owner;
    public final int position;
    public final int kind;

    public ListItemSelectListener(RodParamAdapter owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: {
                RodParamAdapter adapter = owner;
                int localPos = position;
                // Read on each click, so the callback can be set after the listener is created;
                // when it is null, nothing happens.
                Function1 onItemClick2 = adapter.onItemClick2;
                if (onItemClick2 != null) {
                    // The index is the one captured at construction, not re-read at click time.
                    Object item = adapter.items.get(localPos);
                    // A null element throws NullPointerException naming "list[p1]".
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    onItemClick2.invoke(item);
                }
                break;
            }
            default: {
                RodParamAdapter adapter = owner;
                int localPos = position;
                Function1 onItemClick2 = adapter.onItemClick2;
                if (onItemClick2 != null) {
                    Object item = adapter.items.get(localPos);
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    onItemClick2.invoke(item);
                }
                break;
            }
        }
    }
}
