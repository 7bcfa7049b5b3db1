/*
 * After a successful pick of a different path, shows it in the footer, stores it as portName and
 * clears the chosen devModel and its hint text. Picking the current path again changes nothing.
 */
package app.meter.click

import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity

class MeterAddressChangeHandler(private val activity: AddMeterActivity) : (Boolean, String, Int) -> Unit {
    override fun invoke(
        success: Boolean,
        path: String,
        index: Int
    ) {
        if (success && activity.portName != path) {
            activity.binding.footerText.setText(path)
            activity.portName = path
            activity.devModel = null
            activity.binding.hintText.setText("")
        }
    }
}
