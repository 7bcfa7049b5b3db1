/*
 * Takes a confirmation flag and a string, and when confirmed turns the string into write bytes
 * through the register cast to BitFieldItem. The bytes become the item's pending newValue, unless
 * they equal the register's current data, in which case newValue is cleared.
 */
package com.zenlelia.powerinsight.ui.detail.set

import com.zenlelia.powerinsight.bean.DeviceParamListItem
import kotlin.jvm.internal.Lambda
import app.model.BitFieldItem
import app.model.RegisterItem

class ParamWriteAltLambda(
    val device: RegisterItem?,
    val paramItem: DeviceParamListItem
) : Lambda<Unit>(2), Function2<Any, Any, Unit> {
    override fun invoke(arg1: Any, arg2: Any) {
        (arg1 as Boolean).let { confirmed ->
            (arg2 as String).let {
                if (confirmed) {
                    if ((device as BitFieldItem).getWriteData(it).contentEquals(device.data)) {
                        paramItem.newValue = null
                        return
                    }
                    paramItem.newValue = (device as BitFieldItem).getWriteData(it)
                }
            }
        }
    }
}
