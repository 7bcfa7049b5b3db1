/*
 * On success, shows the chosen label and sets serialPort from serialPorts at the same index, so
 * index must fall within that list's bounds.
 */
package app.meter.click

import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity

class MeterIndexSelectHandler(private val activity: AddMeterActivity) : (Boolean, String, Int) -> Unit {
    override fun invoke(
        success: Boolean,
        path: String,
        index: Int
    ) {
        if (success) {
            activity.binding.actionText.setText(path)
            activity.serialPort = activity.serialPorts[index]
        }
    }
}
