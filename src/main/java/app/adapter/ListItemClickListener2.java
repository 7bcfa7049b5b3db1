/*
 * Click listener for a settings menu row that calls the owning adapter's onItemClick callback with
 * the item at a stored index of its items list. Both handlers are identical, so any variant gives
 * the same result. An unset callback turns the click into a no-op.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener2 implements View.OnClickListener {
    // selects which of the two handlers runs
    public final int variant;
    public final SettingsMenuAdapter owner;
    /**
     * Index into owner.items; the element is fetched when the click happens, not when the listener
     * is made.
     */
    public final int position;

    private final void onClick$lambda$0(SettingsMenuAdapter this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Returning before get means a missing callback never touches the list, even when the
        // index is stale.
        if (this$0.onItemClick == null || (function1 = this$0.onItemClick) == null) {
            return;
        }
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        // Any value the callback returns is ignored.
        function1.invoke(obj);
    }

    /**
     * Duplicate of onClick$lambda$0, chosen for any non-zero variant.
     */
    private final void onClick$lambda$1(SettingsMenuAdapter this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.onItemClick == null || (function1 = this$0.onItemClick) == null) {
            return;
        }
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        function1.invoke(obj);
    }

    public ListItemClickListener2(SettingsMenuAdapter settingsMenuAdapter, int i, int variant) {
        this.variant = variant;
        this.owner = settingsMenuAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                SettingsMenuAdapter settingsMenuAdapter = this.owner;
                int i = this.position;
                onClick$lambda$0(settingsMenuAdapter, i);
                return;
            }
            default: {
                SettingsMenuAdapter settingsMenuAdapter2 = this.owner;
                int i2 = this.position;
                onClick$lambda$1(settingsMenuAdapter2, i2);
                return;
            }
        }
    }
}
