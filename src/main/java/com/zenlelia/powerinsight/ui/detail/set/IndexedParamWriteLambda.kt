/*
 * Takes a confirmation flag and two numbers and joins the numbers as "index:value" text for the
 * register's getWriteData. When confirmed, it stores the resulting bytes as the item's pending
 * newValue, or clears newValue when they equal the register's current data.
 */
package com.zenlelia.powerinsight.ui.detail.set

import com.zenlelia.powerinsight.bean.DeviceParamListItem
import kotlin.jvm.internal.Lambda
import app.model.RegisterItem
import app.model.ShortPairRegister

class IndexedParamWriteLambda(
    val device: RegisterItem,
    val paramItem: DeviceParamListItem
) : Lambda<Unit>(3), Function3<Any, Any, Any, Unit> {
    override fun invoke(a0: Any, a1: Any, a2: Any) {
        (a0 as Boolean).let { confirmed ->
            (a1 as Number).toInt().let { index ->
                (a2 as Number).toInt().let {
                    if (confirmed) {
                        // Matching bytes mean the write would change nothing, so newValue is reset
                        // to null and the method returns early.
                        if (device.getWriteData("$index:$it").contentEquals((device as ShortPairRegister).data)) {
                            paramItem.newValue = null
                            return
                        }
                        paramItem.newValue = device.getWriteData("$index:$it")
                    }
                }
            }
        }
    }
}
