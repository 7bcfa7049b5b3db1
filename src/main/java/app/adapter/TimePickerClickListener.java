/*
 * Opens a time picker for a dry-contact parameter row using the adapter's context. Index 0 titles
 * it with the start_time string, seeds it from the row's valueView text and reports through a
 * TimeSetListener. Any other index uses the end_time title, seeds it from titleView and reports
 * through a TimePickerCallback2. Both callbacks get the binding, adapter and row position.
 */
package app.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.DeviceParamListItemBinding;
import app.dialog2.TimePickerDialog;

import com.zenlelia.powerinsight.R;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int index;
    public final DryContactParamAdapter owner;
    /**
     * Typed generically but cast to DeviceParamListItemBinding on click, so it must be that
     * binding or the cast throws.
     */
    public final ViewDataBinding binding;
    public final int pos;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                TimePickerDialog dialog = new TimePickerDialog(owner.context);
                dialog.showTime(
                        owner.context.getString(R.string.start_time),
                        ((DeviceParamListItemBinding) binding).valueView.getText().toString(),
                        new TimeSetListener(binding, owner, pos)
                );
                return;
            }
            default: {
                TimePickerDialog dialog = new TimePickerDialog(owner.context);
                dialog.showTime(
                        owner.context.getString(R.string.end_time),
                        ((DeviceParamListItemBinding) binding).titleView.getText().toString(),
                        new TimePickerCallback2(binding, owner, pos)
                );
                return;
            }
        }
    }

    public TimePickerClickListener(DryContactParamAdapter owner,
                                   ViewDataBinding binding,
                                   int pos,
                                   int index) {
        this.index = index;
        this.owner = owner;
        this.binding = binding;
        this.pos = pos;
    }
}
