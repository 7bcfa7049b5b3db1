/*
 * Click listener for a dry-contact parameter row that reports the click to the adapter's
 * onItemChanged callback. It passes the captured item, its index and the adapter's current mode.
 * Both handlers do the same, so the variant does not change behaviour. The mode is read from the
 * adapter at click time, so a mode change made after the listener was created is reflected.
 */
package app.adapter;

import android.view.View;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ParamItemClickListener implements View.OnClickListener {
    // selects which of the two handlers runs
    public final int variant;
    public final DryContactParamAdapter owner;
    /**
     * Captured when the listener is made and passed on as is; it is not read again from the
     * adapter's list.
     */
    public final DeviceParamListItem item;
    /**
     * Only passed to the callback; this class never indexes a list with it, so a stale value
     * cannot throw here.
     */
    public final int position;

    private final void onClick$lambda$0(DryContactParamAdapter this$0, DeviceParamListItem item, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Function3 onClickListener = this$0.onItemChanged;
        // A missing callback makes the click a no-op.
        if (onClickListener != null) {
            onClickListener.invoke(item, position, this$0.mode);
        }
    }

    /**
     * Identical to onClick$lambda$0; reached for any non-zero variant.
     */
    private final void onClick$lambda$1(DryContactParamAdapter this$0, DeviceParamListItem item, int position) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Function3 onClickListener = this$0.onItemChanged;
        if (onClickListener != null) {
            onClickListener.invoke(item, position, this$0.mode);
        }
    }

    public ParamItemClickListener(DryContactParamAdapter dryContactParamAdapter, DeviceParamListItem deviceParamListItem, int i, int variant) {
        this.variant = variant;
        this.owner = dryContactParamAdapter;
        this.item = deviceParamListItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.variant) {
            case 0: {
                DryContactParamAdapter dryContactParamAdapter = this.owner;
                DeviceParamListItem deviceParamListItem = this.item;
                int i = this.position;
                onClick$lambda$0(dryContactParamAdapter, deviceParamListItem, i);
                return;
            }
            default: {
                DryContactParamAdapter dryContactParamAdapter2 = this.owner;
                DeviceParamListItem deviceParamListItem2 = this.item;
                int i2 = this.position;
                onClick$lambda$1(dryContactParamAdapter2, deviceParamListItem2, i2);
                return;
            }
        }
    }
}
