/*
 * Click listener that forwards a list item, its index and the owning adapter's current mode to the
 * adapter's onItemChanged callback. The item and index are fixed when the listener is built, while
 * the mode is read at click time.
 */
package app.adapter;

import android.view.View;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import kotlin.jvm.functions.Function3;

// 统一的 View.OnClickListener，根据 kind 区分逻辑
public final class DeviceParamClickListener implements View.OnClickListener {
    public final DeviceParamAdapter owner;
    public final DeviceParamListItem item;
    public final int index;
    /**
     * Selects a branch in onClick; both branches make the same callback, so any value gives the
     * same result.
     */
    public final int kind;

    public DeviceParamClickListener(DeviceParamAdapter owner, DeviceParamListItem item, int index, int kind) {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View it) {
        switch (kind) {
            case 0: {
                DeviceParamAdapter adapter = owner;
                DeviceParamListItem bean = item;
                int position = index;
                // Read at click time, so a callback set or cleared after construction is honoured;
                // a null callback makes the click do nothing.
                Function3 callback = adapter.onItemChanged;
                if (callback != null) {
                    callback.invoke(bean, position, adapter.mode);
                }
                break;
            }
            default: {
                DeviceParamAdapter adapter = owner;
                DeviceParamListItem item2 = item;
                int pos = index;
                Function3 callback = adapter.onItemChanged;
                if (callback != null) {
                    callback.invoke(item2, pos, adapter.mode);
                }
                break;
            }
        }
    }
}
