/*
 * Handles a confirmed time pick for a time row of DryContactParamAdapter. A pick later than the
 * time shown in titleView is rejected with a dialog; otherwise the pick is stored as the pending
 * value.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import app.dialog.CancelOkDialog
import app.databinding.DeviceParamListItemBinding
import java.util.Locale
import com.zenlelia.powerinsight.R

class TimeSetListener(
    val binding: ViewDataBinding,
    val adapter: DryContactParamAdapter,
    val position: Int

): Function3<Boolean, Int, Int, Unit> {
    override fun invoke(boolean: Boolean, i: Int, j: Int) {
        if (boolean) {
            binding as DeviceParamListItemBinding
            // "--" becomes "00:00", so an unset title compares as 0 minutes. Both times are turned
            // into minutes: a title of "08:30" gives 510, a pick of 9:00 gives 540 and shows the
            // dialog, and a pick of 8:15 (495) is accepted.
            var timeValue = binding.titleView.text.toString().replace("--", "00:00")

            val startTimeValue =
                timeValue.split(":")[0].toInt() * 60
            val newTime = i * 60 + j
            val timeSums = startTimeValue + timeValue.split(":")[1].toInt()
            if (newTime > timeSums) {
                CancelOkDialog(adapter.context).showOkOnly(
                    adapter.context.getString(R.string.starttime_connot_greater_than_endtime),
                    null
                )
            } else {
                var value =
                    String.format(Locale.getDefault(), "%02d:%02d", i, j)
                binding.valueView.text = value
                // Writes the encoded value to the block's +1 item, the same item the adapter binds
                // as this row's selected item.
                adapter.items!![position / 4 * 12 + 1].newValue= adapter.items!![position / 4*12+1].param.getWriteData(value)
            }
        }
    }

}
