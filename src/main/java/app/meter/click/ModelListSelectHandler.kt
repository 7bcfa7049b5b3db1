/*
 * On success, shows the selected name in hintText and takes devModel from the supplied models list
 * by index, so the picker's entries must stay in the same order as that list.
 */
package app.meter.click

import com.zenlelia.powerinsight.bean.DevModelBean
import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity

class ModelListSelectHandler(
    private val activity: AddMeterActivity,
    private val models: ArrayList<DevModelBean>
) : (Boolean, String, Int) -> Unit {
    override fun invoke(
        success: Boolean,
        selectedModel: String,
        index: Int
    ) {
        if (success) {
            activity.binding.hintText.setText(selectedModel)
            activity.devModel = models[index]
        }
    }
}
