/*
 * Turns each edited meter item into a queued write request when confirmation succeeds. Focus is
 * cleared first, then activity.requests is rebuilt from the items whose newValue is set. Each item
 * becomes a JSON bean that ModbusRequestFactory wraps. If nothing was edited a tip dialog is
 * shown; otherwise a wait message appears and the whole list goes to collectorService.
 */
package app.meter.click

import androidx.core.view.children
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.ui.ModbusRequestFactory
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteDataValueRequest
import com.zenlelia.powerinsight.ui.collection.meter.MeterSetActivity

class SendParamsHandler(private val activity: MeterSetActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            for (view in activity.binding.recyclerView.children) {
                view.clearFocus()
            }
            // The shared request list is emptied so that only this round's edits are sent.
            activity.requests.clear()
            for (item in activity.items) {
                val params = item.newValue
                // Items without a pending newValue are skipped and send nothing.
                if (params == null) continue
                val bean = SendFc16JsonBean()
                bean.modbus_id = MyApp.shortFlag.toString()
                // functionTag is a decoded prefix followed by the item's start address.
                bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.param.startaddr
                // Each byte is masked with 0xFF so signed bytes become 0 to 255, for example byte
                // -1 becomes 255.
                val request = WriteDataValueRequest(MyApp.shortFlag.toInt(), item.param.startaddr, params.map { it.toInt() and 0xFF }.toIntArray())
                val map = HashMap<String, Any>()
                map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = request
                map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1
                val paramsJson = MyApp.jsonConfig.toJson(map)
                bean.params = paramsJson
                val json2 = MyApp.jsonConfig.toJson(bean)
                val raw = ModbusRequestFactory.buildRawRequest(json2)
                raw.ready = true
                activity.requests.add(raw)
            }
            if (activity.requests.isEmpty()) {
                val tipDialog = activity.activityHelper
                val message = activity.getString(R.string.no_data_need_send)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), message, tipDialog, message, null)
            } else if(activity.requests.isNotEmpty()) {
                val progressDialog = activity.presenter
                val message = activity.getString(R.string.please_wait)
                MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, progressDialog, message)
                activity.builder.clear()
                // If collectorService is null, the requests stay in activity.requests and nothing
                // is sent.
                activity.collectorService?.appendRequests(activity.requests)
            }
        }
    }
}
