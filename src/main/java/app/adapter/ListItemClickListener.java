/*
 * Click listener that passes the element at a captured position of a DeviceParamAdapter2's list,
 * that position and the adapter's mode to its onItemChanged callback. Every kind follows the same
 * steps.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

// 统一的 View.OnClickListener，根据 kind 区分逻辑
public final class ListItemClickListener implements View.OnClickListener {
    public final DeviceParamAdapter2 owner;
    public final int position;
    public final int kind;

    public ListItemClickListener(DeviceParamAdapter2 owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: {
                DeviceParamAdapter2 adapter = owner;
                int positionInner = position;
                // A null callback ends the click without touching the list.
                Function3 callback = adapter.onItemChanged;
                if (callback != null) {
                    // Fetched at click time, so the element reflects any replacement made at that
                    // index after the listener was built.
                    Object data = adapter.items.get(positionInner);
                    // A null element throws a NullPointerException naming "list[p1]".
                    Intrinsics.checkNotNullExpressionValue(data, "list[p1]");
                    callback.invoke(data, positionInner, adapter.mode);
                }
                break;
            }
            default: {
                DeviceParamAdapter2 adapter = owner;
                int positionInner = position;
                Function3 callback = adapter.onItemChanged;
                if (callback != null) {
                    Object data = adapter.items.get(positionInner);
                    Intrinsics.checkNotNullExpressionValue(data, "list[p1]");
                    callback.invoke(data, positionInner, adapter.mode);
                }
                break;
            }
        }
    }
}
