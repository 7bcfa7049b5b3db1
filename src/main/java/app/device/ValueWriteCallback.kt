/*
 * Stores a BitFieldItem pick as the row's newValue, or clears newValue when the encoded bytes
 * equal the register's current data, so an unchanged pick leaves no pending write.
 */
package app.device

import app.model.BitFieldItem
import app.model.RegisterItem
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class ValueWriteCallback(private val writer: RegisterItem, private val paramItem: DeviceParamListItem) : (Boolean, String) -> Unit {
    override fun invoke(booleanArg: Boolean, stringArg: String) {
        if (booleanArg) {
            if (writer.getWriteData(stringArg) contentEquals (writer as BitFieldItem).data) {
                paramItem.newValue = null
                return
            }
            paramItem.newValue = writer.getWriteData(stringArg)
        }
    }
}
