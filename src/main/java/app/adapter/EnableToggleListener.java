/*
 * Switch listener for a self-use plan row that asks for confirmation before the plan's enable
 * state changes. When the new checked value differs from the stored enable flag of the item at the
 * stored index, it shows a cancel/ok dialog worded for the requested action. A PlanSwitchListener
 * built from the same adapter, index and binding then handles the answer. If switch and model
 * already agree, no dialog is shown.
 */
package app.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import app.databinding.ElroBexItemBinding3;
import app.dialog.CancelOkDialog;
import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SelfUsePlanAdapter owner;
    public final int position;
    public final ElroBexItemBinding3 binding;

    private final void onCheckedChanged$lambda$0(SelfUsePlanAdapter this$0, int position, ElroBexItemBinding3 binding, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // Comparing against the model instead of reacting to every change limits the dialog to
        // real disagreements; the model itself is not updated here.
        if (z != this$0.items.get(position).getEnable()) {
            CancelOkDialog cancelOk = new CancelOkDialog(this$0.context);
            Context context = this$0.context;
            // The confirm string is formatted with the localized word for the requested action,
            // enable when z is true and disable otherwise.
            String desc = context.getString(R.string.devicepage_command_confirm, context.getString(z ? R.string.enable : R.string.disable));
            Intrinsics.checkNotNullExpressionValue(desc, "context.getString(R.stri…String(R.string.disable))");
            cancelOk.showCancelOk(desc, new PlanSwitchListener(this$0, position, binding));
        }
    }

    public EnableToggleListener(SelfUsePlanAdapter selfUsePlanAdapter, int i, ElroBexItemBinding3 elroBexItemBinding3) {
        this.owner = selfUsePlanAdapter;
        this.position = i;
        this.binding = elroBexItemBinding3;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean b) {
        SelfUsePlanAdapter selfUsePlanAdapter = this.owner;
        int i = this.position;
        onCheckedChanged$lambda$0(selfUsePlanAdapter, i, this.binding, b);
    }
}
