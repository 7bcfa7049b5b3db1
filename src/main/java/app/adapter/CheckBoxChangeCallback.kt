/*
 * Turns a change on one checkbox of a row in DryContactParamAdapter into pending write values on
 * that adapter's items. Each row maps to a block of 12 items starting at (position - 2) / 4 * 12.
 * Checkbox 0 drives the item at offset 10, and checkbox i above 0 drives offset 2 + i. Checkbox 0
 * and the others exclude each other, so checking one side clears the other in both the beans and
 * the items. After every write, a pending value that ParamNameMatcher accepts against its own
 * formatted text is set back to null.
 */
package app.adapter

import app.model.BitFieldItem
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import java.util.ArrayList

class CheckBoxChangeCallback(
    private val owner: DryContactParamAdapter,
    private val position: Int,
    private val checkBoxes: ArrayList<CheckBoxTextBean>
) : Function3<CheckBoxTextBean, Int, Boolean, Unit> {

    override operator fun invoke(
        bean: CheckBoxTextBean,
        i: Int,
        isChecked: Boolean
    ) {
        if (BuildConfig.DEBUG) App.printD("= 此index i==: $i",LogUtils.level )

        if (i == 0) {
            // For position 6 the block starts at 4 / 4 * 12 = 12, so checkbox 0 edits item 22.
            val paramListItem = (owner.items[(position - 2) / 4 * 12 + 10])
            val bOption = paramListItem.param as BitFieldItem
            if (isChecked) {
                bean.isChecked = true
                paramListItem.newValue = bOption.getWriteData(bOption.options.values.first())
                val upLimit = ((position - 2) / 4 * 12) + 10
                // Offsets 3 to 9 are the items behind checkboxes 1 to 7, and each gets the last
                // option value from the offset-10 item's BitFieldItem.
                for (num in ((position - 2) / 4 * 12) + 3 until upLimit) {
                    owner.items[num].newValue = bOption.getWriteData(bOption.options.values.last())
                    val tagName = owner.items[num].param.formatValue(owner.items[num].newValue, 0)
                    if (ParamNameMatcher.matchesParamName(owner.items[num], tagName)) owner.items[num].newValue = null
                }
                // 除第一个外全部取消勾选
                for ((index, cb) in checkBoxes.withIndex()) {
                    if (index == 0) continue
                    cb.isChecked = false
                }
            } else {
                bean.isChecked = false
                paramListItem.newValue = bOption.getWriteData(bOption.options.values.last())
            }
            val tagName = paramListItem.param.formatValue(paramListItem.newValue, 0)
            if (ParamNameMatcher.matchesParamName(paramListItem, tagName)) paramListItem.newValue = null
        } else {
            // For position 6 and i = 1, this is 12 + 2 + 1 = item 15.
            val index =(position - 2) / 4 * 12 + 2 + i
            val paramListItem =
                (owner.items[index])
            val bOption = paramListItem.param as BitFieldItem
            if (isChecked) { //启用此模式
                bean.isChecked = true
                paramListItem.newValue = bOption.getWriteData(bOption.options.values.first())
                if (checkBoxes[0].isChecked){ //取消第一个复选框的勾选
                    checkBoxes[0].isChecked = false
                    owner.items[(position - 2) / 4 * 12 + 10].newValue = bOption.getWriteData(bOption.options.values.last())
                    val tagName1 = owner.items[(position - 2) / 4 * 12 + 10].param.formatValue(
                        owner.items[(position - 2) / 4 * 12 + 10].newValue, 0
                    )
                    if (ParamNameMatcher.matchesParamName(owner.items[(position - 2) / 4 * 12 + 10], tagName1)) owner.items[(position - 2) / 4 * 12 + 10].newValue = null
                }
            } else { //取消此模式
                bean.isChecked = false
                paramListItem.newValue = bOption.getWriteData(bOption.options.values.last())
            }
            val tagName = paramListItem.param.formatValue(paramListItem.newValue, 0)
            if (ParamNameMatcher.matchesParamName(paramListItem, tagName)) paramListItem.newValue = null
        }
    }
}
