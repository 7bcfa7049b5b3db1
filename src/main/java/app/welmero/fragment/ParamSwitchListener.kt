/*
 * Handles the switch for one device parameter. Turning it on builds one write request from the
 * parameter's registers and hands it to the device service. Turning it off flips the switch back
 * and clears the pending value.
 */
package app.welmero.fragment

import com.zenlelia.baselibkotlin.ui.BaseActivity
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.modbus.WriteRegistersRequest
import app.model.NamedItem

/**
 * Switch isChecked监听器
 */
internal class ParamSwitchListener(
    private val fragment: DeviceMessageFragment,
    private val deviceParam: NamedItem
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            var startAddr = 0
            val list = ArrayList<Short>()

            // Registers are looked up by tag in the loaded config, and tags with no register are
            // skipped. The start address comes only from the first tag, so if that lookup fails,
            // startAddr stays 0.
            deviceParam.tags?.forEachIndexed { index, s ->
                MyApp.config?.registers?.get(s)?.let {
                    if (index == 0) {
                        startAddr = it.address
                    }
                    val data = it.getWriteData("")
                    list.addAll(data.toList())
                }
            }
            val request = WriteRegistersRequest(
                startAddr,
                list.toShortArray(),
                null, deviceParam.name, 2000, 3000
            )
            request.address = MyApp.shortFlag
            (fragment.activity as BaseActivity<*>).showMessage(fragment.getString(R.string.set_param))
            fragment.deviceViewModel?.let {
                it.service?.setRequests(listOf(request))
            }

        } else {
            fragment.binding.enableSwitch.isChecked = !fragment.binding.enableSwitch.isChecked
            fragment.binding.deviceParam?.newValue = null
        }
    }

}
