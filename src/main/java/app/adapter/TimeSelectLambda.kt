/*
 * Handles the result of a time picker for a DeviceParamAdapter row. A cancelled pick does nothing,
 * and a time earlier than the one shown brings up an OK-only dialog. Any other time is shown in
 * titleView as HH:MM and stored as the write value of the group's item.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import app.databinding.DeviceParamListItemBinding
import app.dialog.CancelOkDialog
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.Locale
import com.zenlelia.powerinsight.R

class TimeSelectLambda(
    private val binding: ViewDataBinding,
    private val host: DeviceParamAdapter,
    private val position: Int,
) : Function3<Boolean, Int, Int, Unit> {
    override fun invoke(ok: Boolean, hour: Int, minute: Int) {
        if (ok) {
            val old = (binding as DeviceParamListItemBinding).valueView.text.toString().replace("--", "00:00")
            // the chosen time must not be earlier than the time shown in valueView
            if (old.split(":").toTypedArray()[0].toInt() * 60 + old.split(":").toTypedArray()[1].toInt() > hour * 60 + minute) {
                val dialog = CancelOkDialog(host.context)
                dialog.showOkOnly(host.context.getString(R.string.endtime_cannot_less_than_starttime), null)
            } else {
                val timeStr = java.lang.String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
                binding.titleView.text = timeStr
                // Position 8 gives (8 - 2) / 5 * 13 + 3 = 16.
                val item = host.items[(position - 2) / 5 * 13 + 3] as DeviceParamListItem
                item.newValue = item.param.getWriteData(timeStr)
            }
        }
    }
}
