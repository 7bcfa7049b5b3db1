/*
 * Handles the switch on a forced-time plan row. When a plan is enabled, it first asks
 * getCurrentPlanLabel for a clashing plan. On a clash it shows a dialog, switches the row back off
 * and sends nothing. Otherwise it finds the plan's register through the device info's tag list and
 * takes choice 1 to enable or choice 0 to disable. It shows a "setting" message and queues one
 * write-registers request on the view model's service.
 */
package app.syvelor

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ElroBexBean
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansActivity
import app.model.ChoiceValue
import app.model.TextListVariant
import app.modbus.WriteRegistersRequest
import app.modbus.ModbusRequest
import strings.StringDecoder
import java.util.ArrayList

class ForceTimePlanToggle(
    private val owner: ElroBexFragment
) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        val index = p1
        val isEnabled = p2
        if (isEnabled) {
            // The "as" cast throws if the row holds another type.
            val plan = owner.times[index]
            val elroBexBean = plan as ElroBexBean
            val safeElroBexBean = elroBexBean

            val conflictTime = owner.getCurrentPlanLabel(safeElroBexBean)
            // A non-empty label names the clashing time and blocks enabling.
            if (conflictTime.isNotEmpty()) {
                (owner.requireActivity() as ForceTimePlansActivity).activityHelper.showOkOnly(
                    owner.getString(R.string.usepower_tip3, conflictTime),
                    null
                )
                val bean = owner.times[index]
                (bean as ElroBexBean).enable = false
                owner.adapter.notifyItemChanged(index)
                return
            }
        }
        val deviceInfo = MyApp.config?.namedItems?.get(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // A hard cast, so a missing config or an entry of another type ends the call with an
        // exception.
        val safeDeviceInfo = deviceInfo as TextListVariant

        val writeDatas = ArrayList<Short>()
        val tag = safeDeviceInfo.tags
        var indexTag = 0
        if (tag != null) {
            // Plans are spaced 17 tags apart, so index 2 reads tag 34.
            val tagStr = tag.get(index * 17)
            if (tagStr != null) {
                val entry = MyApp.config?.registers?.get(tagStr)
                val concreteEntry = entry as? ChoiceValue
                if (concreteEntry != null) {
                    // If the tag, register entry or ChoiceValue is missing, indexTag stays 0 and
                    // writeDatas stays empty. The request below is still built and queued.
                    indexTag = concreteEntry.address

                    if (isEnabled) {
                        // Choice 1 is written to enable and choice 0 to disable, so the choices
                        // list needs at least two items.
                        val spinnerText = concreteEntry.choices[1]
                        val datas = concreteEntry.getWriteData(spinnerText)
                        datas?.forEach { writeDatas.add(it) }
                    } else {
                        val spinnerText2 = concreteEntry.choices[0]
                        val datas2 = concreteEntry.getWriteData(spinnerText2)
                        datas2?.forEach { writeDatas.add(it) }
                    }
                }
            }
        }
        val writeRegistersRequest: ModbusRequest =
            WriteRegistersRequest(
                indexTag,
                writeDatas.toShortArray(),
                null,
                safeDeviceInfo.description,
                2000,
                3000
            )
        // The device address comes from MyApp.shortFlag.
        writeRegistersRequest.address = MyApp.shortFlag
        val targetActivity = owner.activity
        val baseActivity =
            (targetActivity as ForceTimePlansActivity)
        val resId = owner.getString(R.string.setting)
        baseActivity.showMessage(resId)
        val serviceObj = owner.viewModel
        // If the view model or its service is null, the request is dropped even though the message
        // is already shown.
        val service = serviceObj?.service
        service?.appendRequests(
            listOf(writeRegistersRequest)
        )
    }
}
