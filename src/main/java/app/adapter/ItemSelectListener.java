/*
 * Click listener for a parameter row that hands the item at a stored index of the owning adapter's
 * items list to the adapter's onValueChanged callback. Both handlers behave the same, so the
 * variant does not change what a click does. When no callback is set, the click does nothing.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectListener implements View.OnClickListener {
    // selects which of the two handlers runs
    public final int variant;
    public final DeviceParamAdapter3 owner;
    /**
     * Read against owner.items at click time, so the object passed is whatever holds that index
     * then, not what was there when the listener was made.
     */
    public final int position;

    private final void onClick$lambda$0(DeviceParamAdapter3 this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null callback returns before the list is touched, so in that case a stale index cannot
        // throw.
        if (this$0.onValueChanged == null || (function1 = this$0.onValueChanged) == null) {
            return;
        }
        // get throws if the index is out of range, and the not-null check that follows throws if
        // the list holds null there.
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        function1.invoke(obj);
    }

    /**
     * Identical to onClick$lambda$0; chosen for any non-zero variant.
     */
    private final void onClick$lambda$1(DeviceParamAdapter3 this$0, int position) {
        Function1 function1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.onValueChanged == null || (function1 = this$0.onValueChanged) == null) {
            return;
        }
        Object obj = this$0.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[p1]");
        function1.invoke(obj);
    }

    public ItemSelectListener(DeviceParamAdapter3 deviceParamAdapter3, int i, int variant) {
        this.variant = variant;
        this.owner = deviceParamAdapter3;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                DeviceParamAdapter3 deviceParamAdapter3 = this.owner;
                int i = this.position;
                onClick$lambda$0(deviceParamAdapter3, i);
                return;
            }
            default: {
                DeviceParamAdapter3 deviceParamAdapter32 = this.owner;
                int i2 = this.position;
                onClick$lambda$1(deviceParamAdapter32, i2);
                return;
            }
        }
    }
}
