/*
 * Checks a time picked for a row against the earlier time shown in its valueView. When the picked
 * time is not earlier, it shows the time and stores it as the pending value of an item in
 * DryContactParamAdapter.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.dialog.CancelOkDialog
import app.databinding.DeviceParamListItemBinding
import java.util.Locale

class TimePickerCallback2(
    private val binding: ViewDataBinding,
    private val owner: DryContactParamAdapter,
    private val position: Int
) : Function3<Boolean, Int, Int, Unit> {

    override operator fun invoke(isNext: Boolean, hour: Int, minute: Int) {
        if (isNext) {
            val timeStr: String = (binding as DeviceParamListItemBinding).valueView.text.toString().replace("--", "00:00")
            val opensTime: List<String> = timeStr.split(":")
            val h = opensTime[0].toInt() * 60
            val m = opensTime[1].toInt()
            // Compares minutes since midnight, with "--" read as 00:00. With 08:30 shown (510),
            // picking 07:00 (420) opens the dialog, 09:05 (545) is accepted, and an equal time
            // also passes.
            if (h + m > hour * 60 + minute) {
                CancelOkDialog(owner.context).showOkOnly(owner.context.getString(R.string.daily_on_dry_ct_gt_off), null)
            } else {
                val timeText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
                binding.titleView.text = timeText
                val item = owner.items[position / 4 * 12 + 2]
                item.newValue = item.param.getWriteData(timeText)
            }
        }
    }
}
