/*
 * On a true answer from the subMode 2 confirm dialog, sets paramCount to 2 in host mode 0 and
 * otherwise selectedParam to 3, stores the decoded choice in loadState and applies it through
 * onValueSelected, with mode as the row index.
 */
package app.device

import app.model.RegisterItem
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class ModeSwitchCallback(private val controller: DryContact1Fragment, private val writer: RegisterItem, private val paramValue: String, private val paramItem: DeviceParamListItem, private val mode: Int) : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) {
        if (arg) {
            val host = controller
            if (host.mode == 0) {
                host.viewModel?.paramCount?.value = 2
            } else {
                host.viewModel?.selectedParam?.value = 3
            }
            controller.viewModel?.loadState?.value = writer.getNumericValue(writer.getWriteData(paramValue), 0)?.toInt() ?: 0
            controller.onValueSelected(paramItem, mode, paramValue)
        }
    }
}
