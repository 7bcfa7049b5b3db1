/*
 * Callback that, when its flag is true, turns the chosen string into write data via the register
 * item and records it as the list item's pending new value.
 */
package com.zenlelia.powerinsight.ui.detail.set

import com.zenlelia.powerinsight.bean.DeviceParamListItem
import kotlin.jvm.internal.Lambda
import app.model.ChoiceValue
import app.model.RegisterItem

class NewValueSetter(val source: RegisterItem, val item: DeviceParamListItem) : Lambda<Unit>(2), (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {
        if (p1) {
            // Data equal to the register's current data clears newValue to null, so re-picking the
            // current choice leaves nothing pending; a false flag leaves newValue unchanged.
            if ((source as ChoiceValue).getWriteData(p2).contentEquals((source as ChoiceValue).data)) {
                item.newValue = null
                return
            }
            item.newValue = (source as ChoiceValue).getWriteData(p2)
        }
    }
}
