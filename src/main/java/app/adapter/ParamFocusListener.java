/*
 * Focus listener for a device parameter edit row that lets typing update the model only while the
 * field has focus. The watcher it installs is remembered in the TextView's tag. Each swap
 * therefore removes the watcher the previous swap left there, whichever listener instance made it,
 * so only one watcher is attached through this path. The two constructors set the adapter kind,
 * and with it which watcher class is used on focus gain. The binding is cast to
 * ItemDeviceParamEditBinding on both paths.
 */
package app.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.DeviceParamListItem;

import app.databinding.ItemDeviceParamEditBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ParamFocusListener implements View.OnFocusChangeListener {
    // 0: owner is a DryContactParamAdapter, 1: owner is a DeviceParamAdapter
    public final int variant;
    public final ViewDataBinding binding;
    public final Object owner;
    public final int position;
    /**
     * The item the watcher and the notification work on is captured here instead of being looked
     * up by index, so position serves only the bounds check on focus loss.
     */
    public final DeviceParamListItem item;

    /**
     * On gaining focus, replaces the field's current watcher with a text watcher bound to this item
     * and adapter. On losing focus, replaces it with a no-op EmptyTextWatcher and notifies the param.
     */
    private final void onFocusChange$lambda$0(ViewDataBinding value, DryContactParamAdapter this$0, int position, DeviceParamListItem item, boolean z) {
        Intrinsics.checkNotNullParameter(value, "$it");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (z) {
            TextView textView = ((ItemDeviceParamEditBinding) value).editText;
            Intrinsics.checkNotNullExpressionValue(textView, "it.editText");
            swapWatcher(textView, new DeviceParamTextWatcher2(value, item, this$0));
        } else if (this$0.items.size() > position) {
            TextView textView2 = ((ItemDeviceParamEditBinding) value).editText;
            Intrinsics.checkNotNullExpressionValue(textView2, "it.editText");
            swapWatcher(textView2, new EmptyTextWatcher());
            item.getParam().notifyChange();
        }
    }

    /**
     * Uses the view tag as the record of the installed watcher. A tag holding anything other than
     * a TextWatcher is not removed from the listeners but is overwritten, so anything else stored
     * in this tag is lost.
     */
    private static void swapWatcher(TextView textView, TextWatcher watcher) {
        Object old = textView.getTag();
        if (old instanceof TextWatcher) {
            textView.removeTextChangedListener((TextWatcher) old);
        }
        // The tag is set before the watcher is added, so the next swap can find and remove this
        // watcher.
        textView.setTag(watcher);
        textView.addTextChangedListener(watcher);
    }

    /**
     * Same flow as onFocusChange$lambda$0, but for a DeviceParamAdapter, with
     * DeviceParamTextWatcher installed on focus gain.
     */
    private final void onFocusChange$lambda$1(ViewDataBinding value, DeviceParamAdapter this$0, int position, DeviceParamListItem item, boolean z) {
        Intrinsics.checkNotNullParameter(value, "$it");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        if (z) {
            TextView textView = ((ItemDeviceParamEditBinding) value).editText;
            Intrinsics.checkNotNullExpressionValue(textView, "it.editText");
            swapWatcher(textView, new DeviceParamTextWatcher(value, item, this$0));
        } else if (this$0.items.size() > position) {
            TextView textView2 = ((ItemDeviceParamEditBinding) value).editText;
            Intrinsics.checkNotNullExpressionValue(textView2, "it.editText");
            swapWatcher(textView2, new EmptyTextWatcher());
            item.getParam().notifyChange();
        }
    }

    /**
     * Variant 1 sends onFocusChange to the DeviceParamAdapter handler through the default branch.
     */
    public ParamFocusListener(ViewDataBinding viewDataBinding, DeviceParamAdapter deviceParamAdapter, int i, DeviceParamListItem deviceParamListItem) {
        this.variant = 1;
        this.binding = viewDataBinding;
        this.owner = deviceParamAdapter;
        this.position = i;
        this.item = deviceParamListItem;
    }

    /**
     * Variant 0 sends onFocusChange to the DryContactParamAdapter handler.
     */
    public ParamFocusListener(ViewDataBinding viewDataBinding, DryContactParamAdapter dryContactParamAdapter, int i, DeviceParamListItem deviceParamListItem) {
        this.variant = 0;
        this.binding = viewDataBinding;
        this.owner = dryContactParamAdapter;
        this.position = i;
        this.item = deviceParamListItem;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // The owner cast in each branch matches the constructor that set the variant, so these
        // casts hold for objects built through the constructors.
        switch (this.variant) {
            case 0: {
                ViewDataBinding viewDataBinding = this.binding;
                DryContactParamAdapter dryContactParamAdapter = (DryContactParamAdapter) this.owner;
                int i = this.position;
                DeviceParamListItem deviceParamListItem = this.item;
                onFocusChange$lambda$0(viewDataBinding, dryContactParamAdapter, i, deviceParamListItem, z);
                return;
            }
            default: {
                ViewDataBinding viewDataBinding2 = this.binding;
                DeviceParamAdapter deviceParamAdapter = (DeviceParamAdapter) this.owner;
                int i2 = this.position;
                DeviceParamListItem deviceParamListItem2 = this.item;
                onFocusChange$lambda$1(viewDataBinding2, deviceParamAdapter, i2, deviceParamListItem2, z);
                return;
            }
        }
    }
}
