/*
 * Handles the result of the value-choice list for one rod parameter item. When the first argument
 * is true, it clears the item's pending write if the chosen label encodes like the current value,
 * and otherwise stores the encoded rule key for that label.
 */
package com.zenlelia.powerinsight.ui.collection.talnonix

import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem

class RodWriteCallback(private val bean: TcpParamBean, private val item: TcpRodParamListItem) : (Boolean, String) -> Unit {

    override fun invoke(p1: Boolean, p2: String) {
        if (p1){
            if (bean.getWriteData(p2).contentEquals(bean.getWriteData(bean.getValue()))) item.newValue = null
            else item.newValue = bean.getWriteData(bean.getRule().keys.firstOrNull { bean.getRule()[it] == p2 })
        }
    }

}
