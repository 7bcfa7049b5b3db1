/*
 * Runnable that fills a parameter row's expandable description view with the item's parameter
 * description, turning each literal backslash-n pair into a real line break. The constructor only
 * stores the binding, item and variant. run() uses the variant to decide which generated binding
 * class the stored binding is cast to before its expandableText view is read. The description is
 * read when run() executes, not when the object is built, so the text shown is whatever the param
 * holds at that moment.
 */
package app.adapter;

import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.databinding.ItemDeviceParamEditBinding;
import app.databinding.ParamItemBinding6;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptionRunnable implements Runnable {
    // 0 and 2: ItemDeviceParamEditBinding, otherwise ParamItemBinding6
    public final int variant;
    /**
     * Must be an instance of the class the variant selects; any other binding fails with a
     * ClassCastException inside run().
     */
    public final ViewDataBinding binding;
    /**
     * Its param's description is fetched only inside run(), so edits made to the param between
     * construction and run() are shown.
     */
    public final DeviceParamListItem item;

    /**
     * Casts to ItemDeviceParamEditBinding. A null description makes the not-null check throw
     * before any content is set. Example: stored text A\nB, where the backslash and n are two real
     * characters, is shown as A and B on separate lines.
     */
    private final void run$lambda$0(ViewDataBinding it, DeviceParamListItem item) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(item, "$item");
        ExpandableTextView expandableTextView = ((ItemDeviceParamEditBinding) it).expandableText;
        String description = item.getParam().getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "item.param.description");
        // The description is passed to String.replace together with the two newline sequences, and the
        // result becomes the content.
        expandableTextView.setContent(description.replace("\\n", "\n"));
    }

    /**
     * Same steps as run$lambda$0, but the binding is cast to ParamItemBinding6.
     */
    private final void run$lambda$1(ViewDataBinding it, DeviceParamListItem item) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(item, "$item");
        ExpandableTextView expandableTextView = ((ParamItemBinding6) it).expandableText;
        String description = item.getParam().getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "item.param.description");
        expandableTextView.setContent(description.replace("\\n", "\n"));
    }

    /**
     * Identical to run$lambda$0; reached for variant 2.
     */
    private final void run$lambda$2(ViewDataBinding it, DeviceParamListItem item) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(item, "$item");
        ExpandableTextView expandableTextView = ((ItemDeviceParamEditBinding) it).expandableText;
        String description = item.getParam().getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "item.param.description");
        expandableTextView.setContent(description.replace("\\n", "\n"));
    }

    /**
     * Identical to run$lambda$1; reached for every variant other than 0, 1 and 2, including
     * negative values.
     */
    private final void run$lambda$3(ViewDataBinding it, DeviceParamListItem item) {
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(item, "$item");
        ExpandableTextView expandableTextView = ((ParamItemBinding6) it).expandableText;
        String description = item.getParam().getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "item.param.description");
        expandableTextView.setContent(description.replace("\\n", "\n"));
    }

    /**
     * Nothing is checked here; a null binding or item fails only when run() reaches the parameter
     * checks.
     */
    public DescriptionRunnable(ViewDataBinding viewDataBinding, DeviceParamListItem deviceParamListItem, int variant) {
        this.variant = variant;
        this.binding = viewDataBinding;
        this.item = deviceParamListItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its handler, so exactly one handler runs per call.
        switch (this.variant) {
            case 0: {
                ViewDataBinding viewDataBinding = this.binding;
                DeviceParamListItem deviceParamListItem = this.item;
                run$lambda$0(viewDataBinding, deviceParamListItem);
                return;
            }
            case 1: {
                ViewDataBinding viewDataBinding2 = this.binding;
                DeviceParamListItem deviceParamListItem2 = this.item;
                run$lambda$1(viewDataBinding2, deviceParamListItem2);
                return;
            }
            case 2: {
                ViewDataBinding viewDataBinding3 = this.binding;
                DeviceParamListItem deviceParamListItem3 = this.item;
                run$lambda$2(viewDataBinding3, deviceParamListItem3);
                return;
            }
            default: {
                ViewDataBinding viewDataBinding4 = this.binding;
                DeviceParamListItem deviceParamListItem4 = this.item;
                run$lambda$3(viewDataBinding4, deviceParamListItem4);
                return;
            }
        }
    }
}
