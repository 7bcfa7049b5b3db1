/*
 * Handles a pick from the ChoiceValue list dialog for one row, and does nothing when it is
 * cancelled. For the register at address 40936, a choice decoding to anything but 2.0 is applied
 * at once: if loadState was 2, the slot chosen by subMode and mode is reset to 0, then loadState
 * takes the new value and onValueSelected rebuilds the list. A choice of 2.0 needs consent:
 * subMode 1 only shows a not-supported message, subMode 2 and 3 ask through ModeSwitchCallback or
 * ModeSwitchRetryCallback, and any other subMode drops it. Every other register goes straight to
 * onValueSelected.
 */
package app.device

import app.coroutine.DialogHelper
import app.model.ChoiceValue
import app.model.RegisterItem
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.R

class ParamWriteCallback(private val writer: RegisterItem, private val controller: DryContact1Fragment, private val paramItem: DeviceParamListItem, private val mode: Int) : (Boolean, String) -> Unit {
    override fun invoke(booleanArg: Boolean, stringArg: String) {
        if (booleanArg) {
            // The cast holds because itemClickListener creates this callback only for ChoiceValue
            // rows.
            if ((writer as ChoiceValue).address == 40936) {
                var z = writer.getNumericValue(writer.getWriteData(stringArg), 0) == 2.0
                if (!z) {
                    z = controller.viewModel?.loadState?.value == 2
                    if (z) {
                        val host = controller
                        val subMode = host.subMode
                        // Example: subMode 2 in host mode 0 resets paramCount, and subMode 3 in
                        // host mode 1 resets saveResult.
                        if (subMode == 2) {
                            if (host.mode == 0) {
                                host.viewModel?.paramCount?.value = 0
                            } else {
                                host.viewModel?.selectedParam?.value = 0
                            }
                        } else if (subMode == 3) {
                            if (host.mode == 1) {
                                host.viewModel?.saveResult?.value = 0
                            } else {
                                host.viewModel?.paramCount?.value = 0
                            }
                        }
                    }
                    controller.viewModel?.loadState?.value = writer.getNumericValue(writer.getWriteData(stringArg), 0)?.toInt() ?: 0
                    controller.onValueSelected(paramItem, mode, stringArg)
                } else {
                    val host = controller
                    val subMode = host.subMode
                    if (subMode == 1) {
                        val cancelOkDialog = host.cancelOkDialog
                        val message = host.getString(R.string.device_not_support_this_feature)
                        DialogHelper.show(ByteArray(0), ByteArray(0), message, cancelOkDialog, message, null)
                    } else if (subMode == 2) {
                        val cancelOkDialog = host.cancelOkDialog
                        val message = host.getString(R.string.need_setup_together, 1, 2)
                        cancelOkDialog.showCancelOk(message, ModeSwitchCallback(controller, writer, stringArg, paramItem, mode))
                    } else if (subMode == 3) {
                        val cancelOkDialog = host.cancelOkDialog
                        val message = host.getString(R.string.need_setup_together, 2, 3)
                        cancelOkDialog.showCancelOk(message, ModeSwitchRetryCallback(controller, writer, stringArg, paramItem, mode))
                    }
                }
            } else {
                controller.onValueSelected(paramItem, mode, stringArg)
            }
        }
    }
}
