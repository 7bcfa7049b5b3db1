/*
 * Passes the TcpRodParamAdapter item at a stored position to the adapter's onItemClick callback.
 * The adapter and index are captured at construction, and the item is looked up in adapter.items
 * only when the click happens.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener3 implements View.OnClickListener {
    public final int mode;
    public final TcpRodParamAdapter holder;
    public final int position;

    public ListItemClickListener3(TcpRodParamAdapter holder, int position, int mode){
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                TcpRodParamAdapter adapter = holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "");
                // A null callback makes the click a no-op. An index past the current list size
                // throws from items.get, and a null element fails the not-null check before the
                // callback is invoked.
                Function1 listener = adapter.onItemClick;
                if (listener != null) {
                    Object item = adapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    listener.invoke(item);
                }
                return;
            }
            // Any mode other than 0 runs the same lookup and callback as mode 0.
            default: {
                TcpRodParamAdapter adapter = holder;
                int position = this.position;
                Intrinsics.checkNotNullParameter(adapter, "");
                Function1 listener = adapter.onItemClick;
                if (listener != null) {
                    Object item = adapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "list[p1]");
                    listener.invoke(item);
                }
                return;
            }
        }
    }
}
