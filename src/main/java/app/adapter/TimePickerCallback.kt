/*
 * Handles the result of a time pick for a DeviceParamAdapter row as a three-argument function
 * taking a confirm flag, hours and minutes. On confirm, a time later than the one shown in the
 * row's titleView is refused with an OK-only dialog. Any other time is shown as HH:mm, and its
 * write data is stored as a pending value.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.DeviceParamListItemBinding
import app.dialog.CancelOkDialog
import java.util.Locale
import kotlin.jvm.internal.Lambda

internal class TimePickerCallback(
    private val binding: ViewDataBinding,
    private val owner: DeviceParamAdapter,
    val index: Int
) : Lambda<Unit>(3),
    Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val booleanValue = p1 as Boolean
        val intValue = (p2 as Number).toInt()
        val intValue2 = (p3 as Number).toInt()
        // A false flag means the pick was not confirmed, so nothing changes.
        if (!booleanValue) {
            return
        }
        val obj = (binding as DeviceParamListItemBinding).titleView.text.toString()
            .replace("--", "00:00")
        // the picked time must not be later than the time shown in titleView
        val longTimeVal = (intValue * 60) + intValue2
        if (longTimeVal > obj.split(":").get(0).toInt() * 60 + obj.split(":").get(1).toInt()) {
            val cancelOkDialog = CancelOkDialog(owner.context)
            val string = owner.context.getString(R.string.time_error)
            cancelOkDialog.showOkOnly(string, null)
        } else {
            val format = String.format(Locale.getDefault(), "%02d:%02d", intValue, intValue2)
            binding.valueView.text = format
            // The target item is not at index itself. View rows are grouped by five starting at
            // index 2, while items are grouped by thirteen. For example, index 7 gives (5/5)*13+2
            // = 15, and indices 2 to 6 all map to 2.
            owner.items[((index - 2) / 5) * 13 + 2].newValue =
                owner.items[((index - 2) / 5) * 13 + 2].param.getWriteData(format)
        }
    }
}
