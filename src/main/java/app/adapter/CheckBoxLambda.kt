/*
 * Turns a checkbox toggle in one row of a DeviceParamAdapter into pending write values on that
 * row's group of DeviceParamListItem entries. Option 0 excludes the others. Checking it writes the
 * first option value into its own item and the last option value into the other options' items,
 * then unchecks their beans. Checking any other option unchecks option 0 and gives option 0's item
 * the last value. After each write, a value that matchesParamName accepts for its item is cleared
 * to null.
 */
package app.adapter

import app.model.BitFieldItem
import app.adapter.ParamNameMatcher.matchesParamName
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class CheckBoxLambda(
    private val host: DeviceParamAdapter,
    private val position: Int,
    private val list: ArrayList<CheckBoxTextBean>,
) : Function3<CheckBoxTextBean, Int, Boolean, Unit> {
    override fun invoke(bean: CheckBoxTextBean, no: Int, isChecked: Boolean) {
        // option 0 maps to the group's item at offset 11, the other options to offset 3 + no
        if (no == 0) {
            // Integer division by 5 selects the group: positions 2 to 6 give base 0 and positions
            // 7 to 11 give base 13, so option 0 of position 7 reaches item 24.
            val item = host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem
            val bit = item.param as BitFieldItem
            if (isChecked) {
                bean.isChecked = true
                item.newValue = bit.getWriteData(bit.options.values.first())
                // Offsets 4 to 10 are the items that options 1 to 7 reach through 3 + no; for
                // position 7 that is items 17 to 23.
                for (i in 4 + (position - 2) / 5 * 13..10 + (position - 2) / 5 * 13) {
                    host.items[i].newValue = bit.getWriteData(bit.options.values.last())
                    val disableString = host.items[i].param.formatValue(host.items[i].newValue, 0)
                    if (matchesParamName(host.items[i], disableString)) {
                        host.items[i].newValue = null
                    }
                }
                for ((si, s) in list.withIndex()) {
                    if (si > 0) s.isChecked = false
                }
            } else {
                bean.isChecked = false
                item.newValue = bit.getWriteData(bit.options.values.last())
            }
            val disableString = item.param.formatValue(item.newValue, 0)
            if (matchesParamName(item, disableString)) {
                item.newValue = null
            }
        } else {
            // For position 7 and no = 2 this is item 3 + 2 + 13 = 18.
            val item = host.items[3 + no + (position - 2) / 5 * 13] as DeviceParamListItem
            val bit = item.param as BitFieldItem
            if (isChecked) {
                bean.isChecked = true
                item.newValue = bit.getWriteData(bit.options.values.first())
                if (list[0].isChecked) {
                    list[0].isChecked = false
                    (host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem).newValue =
                        bit.getWriteData(bit.options.values.last())
                    val disableString =
                        (host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem).param.formatValue((host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem).newValue, 0)
                    if (matchesParamName(host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem, disableString)) {
                        (host.items[11 + (position - 2) / 5 * 13] as DeviceParamListItem).newValue = null
                    }
                }
            } else {
                bean.isChecked = false
                item.newValue = bit.getWriteData(bit.options.values.last())
            }
            val disableString = item.param.formatValue(item.newValue, 0)
            if (matchesParamName(item, disableString)) {
                item.newValue = null
            }
        }
    }
}
