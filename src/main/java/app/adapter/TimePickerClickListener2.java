/*
 * Opens a TimePickerDialog for one row of a DeviceParamAdapter list, seeded with time text
 * currently shown in that row. The mode picks the dialog title string, the text view that seeds
 * the picker, and the callback object that receives the result. Both callbacks are built from the
 * same binding, adapter and row index.
 */
package app.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.DeviceParamListItemBinding;
import app.dialog2.TimePickerDialog;

import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class TimePickerClickListener2 implements View.OnClickListener {
    // 0: pick the start time; otherwise pick the end time
    public final int mode;
    public final DeviceParamAdapter host;
    public final ViewDataBinding binding;
    /**
     * The row index is not used here; it is passed unchanged to whichever result callback is
     * created.
     */
    public final int index;

    public TimePickerClickListener2(DeviceParamAdapter host, ViewDataBinding binding, int index, int mode){
        this.mode = mode;
        this.host = host;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                DeviceParamAdapter adapter = host;
                ViewDataBinding binding = this.binding;
                int index = this.index;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "");
                // A new dialog is created from the adapter's context on every click.
                TimePickerDialog timePickerDialog = new TimePickerDialog(adapter.context);
                String string = adapter.context.getString(R.string.start_time);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.start_time)");
                // The generic binding is cast to DeviceParamListItemBinding here, so a binding of
                // another type throws ClassCastException before the dialog is shown.
                DeviceParamListItemBinding binding2 = (DeviceParamListItemBinding) binding;
                // The start time is seeded from valueView's current text and reported through
                // TimePickerCallback.
                timePickerDialog.showTime(string, binding2.valueView.getText().toString(), new TimePickerCallback(binding, adapter, index));
                return;
            }
            default: {
                DeviceParamAdapter adapter = host;
                ViewDataBinding binding = this.binding;
                int index = this.index;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(binding, "");
                TimePickerDialog timePickerDialog = new TimePickerDialog(adapter.context);
                String string = adapter.context.getString(R.string.end_time);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.end_time)");
                DeviceParamListItemBinding binding2 = (DeviceParamListItemBinding) binding;
                // The end time is seeded from titleView rather than valueView, and reported
                // through TimeSelectLambda.
                timePickerDialog.showTime(string, binding2.titleView.getText().toString(), new TimeSelectLambda(binding, adapter, index));
                return;
            }
        }
    }
}
