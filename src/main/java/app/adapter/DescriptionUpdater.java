/*
 * Runnable that refreshes an expandable text view in a list row from a description stored at a
 * given index of the owning adapter's items list, converting literal backslash-n pairs to line
 * breaks. Binding and owner are kept as Object and cast back in run() according to the variant.
 * The four-argument constructor serves step rows (variant 0 for the first parameter, 1 for the
 * second); the three-argument constructor fixes variant 2 for device parameter rows. The entry is
 * looked up by index when run() executes, so the list must still hold an element there at that
 * time.
 */
package app.adapter;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import com.zenlelia.powerinsight.bean.IPSStepSetBean;

import app.databinding.DeviceParamItemBinding4;
import app.databinding.StepSetBinding;
import app.model.RegisterItem;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionUpdater implements Runnable {
    // 0: first step parameter, 1: second step parameter, 2: device parameter
    public final int variant;
    /**
     * A StepSetBinding for variants 0 and 1, a DeviceParamItemBinding4 otherwise; run() casts it
     * without checking.
     */
    public final Object binding;
    /**
     * The adapter whose items list is read: an IpsStepSetAdapter for variants 0 and 1, a
     * DeviceParamAdapter4 otherwise.
     */
    public final Object owner;
    /**
     * Index into the owner's items, used only when run() executes; an index past the end of the
     * list makes the get call throw.
     */
    public final int position;

    /**
     * A null param1 or null description leaves str empty, so empty text is shown.
     */
    private final void run$lambda$0(StepSetBinding binding, IpsStepSetAdapter this$0, int position) {
        String description;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExpandableTextView expandableTextView = binding.descriptionView;
        RegisterItem param1 = ((IPSStepSetBean) this$0.items.get(position)).getParam1();
        String str = "";
        if (param1 != null && (description = param1.getDescription()) != null) {
            str = description.replace("\\n", "\n");
        }
        // str is never null at this point, so String.valueOf hands it through unchanged.
        expandableTextView.setContent(String.valueOf(str));
    }

    /**
     * Mirrors run$lambda$0, but reads param2 and writes into remarkView; a null param2 or a null
     * description also shows empty text.
     */
    private final void run$lambda$1(StepSetBinding binding, IpsStepSetAdapter this$0, int position) {
        String description;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExpandableTextView expandableTextView = binding.remarkView;
        RegisterItem param2 = ((IPSStepSetBean) this$0.items.get(position)).getParam2();
        String str = "";
        if (param2 != null && (description = param2.getDescription()) != null) {
            str = description.replace("\\n", "\n");
        }
        expandableTextView.setContent(String.valueOf(str));
    }

    /**
     * Unlike the step variants, a null description is not replaced by empty text here: the
     * not-null check throws instead.
     */
    private final void run$lambda$2(DeviceParamItemBinding4 binding, DeviceParamAdapter4 this$0, int position) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ExpandableTextView expandableTextView = binding.expandableText;
        String description = ((DeviceParamListItem) this$0.items.get(position)).getParam().getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "list[p1].param.descriptionResName");
        expandableTextView.setContent(description.replace("\\n", "\n"));
    }

    /**
     * variant must be 0 or 1; any other value sends run() to the device-parameter branch, whose
     * casts do not fit these step objects.
     */
    public DescriptionUpdater(StepSetBinding stepSetBinding, IpsStepSetAdapter ipsStepSetAdapter, int i, int variant) {
        this.variant = variant;
        this.binding = stepSetBinding;
        this.owner = ipsStepSetAdapter;
        this.position = i;
    }

    /**
     * Fixes variant 2, which run() reaches through its default branch.
     */
    public DescriptionUpdater(DeviceParamItemBinding4 deviceParamItemBinding4, DeviceParamAdapter4 deviceParamAdapter4, int i) {
        this.variant = 2;
        this.binding = deviceParamItemBinding4;
        this.owner = deviceParamAdapter4;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0: {
                StepSetBinding stepSetBinding = (StepSetBinding) this.binding;
                IpsStepSetAdapter ipsStepSetAdapter = (IpsStepSetAdapter) this.owner;
                int i = this.position;
                run$lambda$0(stepSetBinding, ipsStepSetAdapter, i);
                return;
            }
            case 1: {
                StepSetBinding stepSetBinding2 = (StepSetBinding) this.binding;
                IpsStepSetAdapter ipsStepSetAdapter2 = (IpsStepSetAdapter) this.owner;
                int i2 = this.position;
                run$lambda$1(stepSetBinding2, ipsStepSetAdapter2, i2);
                return;
            }
            default: {
                DeviceParamItemBinding4 deviceParamItemBinding4 = (DeviceParamItemBinding4) this.binding;
                DeviceParamAdapter4 deviceParamAdapter4 = (DeviceParamAdapter4) this.owner;
                int i3 = this.position;
                run$lambda$2(deviceParamItemBinding4, deviceParamAdapter4, i3);
                return;
            }
        }
    }
}
