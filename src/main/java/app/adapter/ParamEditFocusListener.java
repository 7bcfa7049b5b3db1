/*
 * Keeps a step row's parameter edit field wired to the model only while the field has focus. On
 * focus gain, it removes the watcher this listener installed earlier and attaches a fresh value
 * watcher for the row's adapter and index. On focus loss, it removes that watcher, adds an
 * EmptyTextWatcher and calls notifyChange on the row's RegisterItem. The watcher field is the only
 * state carried between calls, so a gain and the loss that follows must reach the same listener
 * instance.
 */
package app.adapter;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.databinding.StepSetBinding;
import app.model.RegisterItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener for one of a step row's two parameter edit fields. The variant picks firstEditText or
 * secondEditText.
 */
public final class ParamEditFocusListener implements View.OnFocusChangeListener {
    // 0: first parameter field, otherwise the second
    public final int variant;
    public final StepSetBinding binding;
    public final IpsStepSetAdapter owner;
    public final int position;
    /**
     * Holds the watcher installed at the last focus gain so the next focus change can remove it;
     * null until the first gain.
     */
    private TextWatcher watcher;

    private final void onFocusChange$lambda$0(StepSetBinding binding, IpsStepSetAdapter this$0, int position, boolean z) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Removing first, on both gain and loss, keeps this listener from stacking value watchers
        // across repeated focus gains.
        binding.firstEditText.removeTextChangedListener(this.watcher);
        if (z) {
            TextView textView = binding.firstEditText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.firstEditText");
            this.watcher = new ValueTextWatcher3(binding, this$0, position);
            textView.addTextChangedListener(this.watcher);
        } else if (this$0.items.size() > position) {
            TextView textView2 = binding.firstEditText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.firstEditText");
            textView2.addTextChangedListener(new EmptyTextWatcher());
            RegisterItem param1 = this$0.items.get(position).getParam1();
            // A row without a first parameter skips the notification.
            if (param1 != null) {
                param1.notifyChange();
            }
        }
    }

    /**
     * Same flow as onFocusChange$lambda$0 for secondEditText and param2, with DeviceParamValueWatcher
     * as the editing watcher.
     */
    private final void onFocusChange$lambda$1(StepSetBinding binding, IpsStepSetAdapter this$0, int position, boolean z) {
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        binding.secondEditText.removeTextChangedListener(this.watcher);
        if (z) {
            TextView textView = binding.secondEditText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.secondEditText");
            this.watcher = new DeviceParamValueWatcher(binding, this$0, position);
            textView.addTextChangedListener(this.watcher);
        } else if (this$0.items.size() > position) {
            TextView textView2 = binding.secondEditText;
            Intrinsics.checkNotNullExpressionValue(textView2, "binding.secondEditText");
            textView2.addTextChangedListener(new EmptyTextWatcher());
            RegisterItem param2 = this$0.items.get(position).getParam2();
            // A row without a second parameter skips the notification.
            if (param2 != null) {
                param2.notifyChange();
            }
        }
    }

    /**
     * No watcher exists until the first focus gain arrives.
     */
    public ParamEditFocusListener(StepSetBinding stepSetBinding, IpsStepSetAdapter ipsStepSetAdapter, int i, int variant) {
        this.variant = variant;
        this.binding = stepSetBinding;
        this.owner = ipsStepSetAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Each listener instance always takes the same branch, so it only ever adds and removes
        // watchers on one of the two fields.
        switch (this.variant) {
            case 0: {
                StepSetBinding stepSetBinding = this.binding;
                IpsStepSetAdapter ipsStepSetAdapter = this.owner;
                int i = this.position;
                onFocusChange$lambda$0(stepSetBinding, ipsStepSetAdapter, i, z);
                return;
            }
            default: {
                StepSetBinding stepSetBinding2 = this.binding;
                IpsStepSetAdapter ipsStepSetAdapter2 = this.owner;
                int i2 = this.position;
                onFocusChange$lambda$1(stepSetBinding2, ipsStepSetAdapter2, i2, z);
                return;
            }
        }
    }
}
