/*
 * Radio-group listener that writes the user's DHCP choice into the EthConfig at a fixed index of
 * the adapter's items list. It changes only the model object and refreshes no view.
 */
package app.adapter;

import android.widget.RadioGroup;

import com.zenlelia.powerinsight.bean.EthConfig;

import kotlin.jvm.internal.Intrinsics;

public final class DhcpCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final EthConfigAdapter owner;
    /**
     * Index captured when the listener was created. It must still be valid in owner.items whenever
     * a check change arrives, or the get call throws.
     */
    public final int position;

    public DhcpCheckListener(EthConfigAdapter ethConfigAdapter, int i) {
        this.owner = ethConfigAdapter;
        this.position = i;
    }

    // DHCP is on when the first radio button of the group is checked
    private final void onCheckedChanged$lambda$0(EthConfigAdapter this$0, int position, RadioGroup radioGroup, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((EthConfig) this$0.items.get(position)).setIsdhcp(i == radioGroup.getChildAt(0).getId());
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int id) {
        EthConfigAdapter ethConfigAdapter = this.owner;
        int i = this.position;
        onCheckedChanged$lambda$0(ethConfigAdapter, i, group, id);
    }
}
