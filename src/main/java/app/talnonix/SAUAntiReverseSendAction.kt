/*
 * On a true result, turns each parameter item with a changed value into one raw Modbus request and
 * hands the batch to the activity's collector service. Focus is cleared from the recycler rows
 * first. Then the activity's pendingList is emptied and refilled, and items whose newValue is null
 * are skipped. An empty batch shows a no-change dialog. Otherwise a writing message is shown and
 * textBuilder is cleared before the list is passed on.
 */
package app.talnonix

import androidx.core.view.children
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteDataValueRequest
import com.zenlelia.powerinsight.ui.collection.talnonix.SAUAntiReverseActivity
import app.databinding.RecyclerPanelBinding3
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import strings.StringDecoder
import app.ui.ModbusRequestFactory
import com.zenlelia.powerinsight.R

class SAUAntiReverseSendAction(
    private val activity: SAUAntiReverseActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val companion = SAUAntiReverseActivity
            for (view in (activity.binding as RecyclerPanelBinding3).recyclerView.children) {
                view.clearFocus()
            }

            // pendingList belongs to the activity and outlives a single send, so it is emptied
            // before being rebuilt from the current values.
            activity.pendingList.clear()

            for (item in activity.paramItems) {
                val value = item.newValue
                if (value != null) {
                    val request = SendFc16JsonBean()
                    request.modbus_id = MyApp.shortFlag.toString()
                    // The tag ends with the item's start address, appended to a prefix from
                    // StringDecoder.
                    request.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.param.startaddr

                    val registers = mutableListOf<Int>()
                    for (byteValue in value) {
                        // Each byte is masked to its unsigned value, one register entry per byte,
                        // so byte -1 becomes 255 rather than -1.
                        registers += byteValue.toInt() and 0xFF
                    }

                    val writePayload = WriteDataValueRequest(
                        MyApp.shortFlag.toInt(),
                        item.param.startaddr,
                        registers.toIntArray()
                    )

                    val params = hashMapOf(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to writePayload,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) to 1
                    )

                    // The payload is nested in a map that is serialized to JSON and stored as a
                    // string in request. The whole request is then serialized again for the raw
                    // request.
                    request.params = MyApp.jsonConfig.toJson(params)

                    val modbusRequest = ModbusRequestFactory.buildRawRequest(MyApp.jsonConfig.toJson(request))
                    modbusRequest.ready = true
                    activity.pendingList.add(modbusRequest)
                }
            }

            if (activity.pendingList.isEmpty()) {
                val dialog = activity.activityHelper
                val noData = activity.getString(R.string.not_any_change)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), noData, dialog, noData, null)
            } else if (activity.pendingList.isNotEmpty()) {
                val dialog = activity.presenter
                val message = activity.getString(R.string.writing)
                MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, dialog, message)
                activity.textBuilder.clear()
                val service = activity.collectorService
                // With no collectorService, the built requests stay in pendingList, and the
                // writing message has still been shown.
                if (service != null) {
                    service.appendRequests(activity.pendingList)
                }
            }
        }
    }
}
