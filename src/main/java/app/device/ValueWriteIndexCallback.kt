/*
 * Does the same for a ShortPairRegister time pick, encoding the two numbers as "first:second" text
 * (7 and 30 become "7:30") before comparing and storing.
 */
package app.device

import app.model.RegisterItem
import app.model.ShortPairRegister
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class ValueWriteIndexCallback(private val writer: RegisterItem, private val paramItem: DeviceParamListItem) : (Boolean, Int, Int) -> Unit {
    override fun invoke(confirmed: Boolean, first: Int, second: Int) {
        if (confirmed) {
            if (writer.getWriteData("$first:$second") contentEquals (writer as ShortPairRegister).data) {
                paramItem.newValue = null
                return
            }
            paramItem.newValue = writer.getWriteData("$first:$second")
        }
    }
}
