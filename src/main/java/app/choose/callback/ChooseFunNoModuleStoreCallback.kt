/*
 * When the user confirms, records the chosen device on the activity and then asks the activity to
 * send its request. A declined dialog changes nothing.
 */
package app.choose.callback

import app.model.NamedItem
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity

internal class ChooseFunNoModuleStoreCallback(val chooseActivity: ChooseFunNoModuleActivity, val device: NamedItem) : (Boolean) -> Unit {

    override operator fun invoke(p1: Boolean) {
        val isConfirm: Boolean = p1

        if (isConfirm) {
            // This is set before sendRequest so that the call sees the new device.
            chooseActivity.selectedItem = device
            with(ChooseFunNoModuleActivity) { chooseActivity.sendRequest() }
        }
    }
}
