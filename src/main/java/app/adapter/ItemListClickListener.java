/*
 * Hands the ParamAdapter item at a fixed position to the adapter's onItemClick callback. Both the
 * adapter and the position are captured when the listener is built. The item is read from
 * adapter.items at click time using that stored index.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListClickListener implements View.OnClickListener {
    public final int mode;
    public final ParamAdapter holder;
    public final int position;

    public ItemListClickListener(ParamAdapter holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                ParamAdapter adapter = holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "");
                // With no callback set, the click is ignored and the list is not read. Otherwise
                // items.get(position) throws if the list has shrunk below the stored position, and
                // a null item fails the not-null check before the callback runs.
                Function1 listener = adapter.onItemClick;
                if (listener != null) {
                    Object registerItem = adapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(registerItem, "list[p1]");
                    listener.invoke(registerItem);
                }
                return;
            }
            // Every mode value other than 0 follows exactly the same steps as mode 0.
            default: {
                ParamAdapter adapter = holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "");
                Function1 listener = adapter.onItemClick;
                if (listener != null) {
                    Object registerItem = adapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(registerItem, "list[p1]");
                    listener.invoke(registerItem);
                }
                return;
            }
        }
    }
}
