package com.zenlelia.powerinsight.ui.collection.talnonix

import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.TcpRodParamListItem

class RodValueWriteLambda(private val param: TcpParamBean, private val item: TcpRodParamListItem) : (Boolean, String) -> Unit {

    override fun invoke(hasFocus: Boolean, value: String) {
        if (hasFocus) {
            if (param.getWriteData(value) == param.getWriteData(param.value)) {
                item.newValue = null
            }
            // store the write data of the rule key whose label matches the chosen value
            item.newValue = param.getWriteData(param.rule.keys.find { param.rule[it] == value })
        }
    }
}
