/*
 * Click listener that passes the item at a stored index of a DeviceParamAdapter4's items list to
 * the adapter's onItemClick3 callback. The two-argument constructor defaults the variant to 0.
 * Both handlers act the same, so the variant has no visible effect. Without a callback, the click
 * is ignored.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemCallbackListener implements View.OnClickListener {
    // selects which of the two handlers runs
    public final int variant;
    public final DeviceParamAdapter4 owner;
    /**
     * Index used at click time; if the list has become shorter than this, get throws.
     */
    public final int position;

    private final void onClick$lambda$0(DeviceParamAdapter4 this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.onItemClick3 == null || (function1 = this$0.onItemClick3) == null) {
            return;
        }
        // The element is fetched on every click instead of being captured, so a replacement stored
        // at that index is what the callback receives.
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        function1.invoke(obj);
    }

    /**
     * Same as onClick$lambda$0; reached for any non-zero variant.
     */
    private final void onClick$lambda$1(DeviceParamAdapter4 this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.onItemClick3 == null || (function1 = this$0.onItemClick3) == null) {
            return;
        }
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        function1.invoke(obj);
    }

    public ListItemCallbackListener(DeviceParamAdapter4 deviceParamAdapter4, int i) {
        // Delegates with variant 0, so clicks go to onClick$lambda$0.
        this(deviceParamAdapter4, i, 0);
    }

    public ListItemCallbackListener(DeviceParamAdapter4 deviceParamAdapter4, int i, int variant) {
        this.variant = variant;
        this.owner = deviceParamAdapter4;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.variant) {
            case 0: {
                DeviceParamAdapter4 deviceParamAdapter4 = this.owner;
                int i = this.position;
                onClick$lambda$0(deviceParamAdapter4, i);
                return;
            }
            default: {
                DeviceParamAdapter4 deviceParamAdapter42 = this.owner;
                int i2 = this.position;
                onClick$lambda$1(deviceParamAdapter42, i2);
                return;
            }
        }
    }
}
