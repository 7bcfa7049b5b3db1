/*
 * Turns the parameter values read from the device into statuses and display values for the 4G
 * network diagnosis screen. Each of the activity's first four diagnosis items gets children from
 * DiagnosisChildIterators. Each child is matched to a ParamBean by startaddr, and its childStatus
 * and diagnosisValue are set from that value, chosen by the child's type or address. The
 * children's statuses are then rolled up into the item's status. Last, the activity's childList
 * entries, which are not diagnosis items, get their diagnosisValue filled in.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import strings.StringDecoder

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ParamBean
import app.diagnosis.DiagnosisChildIterators
import app.ui.StringResolver

/**
 * Works directly on the activity's diagnosisList and childList and changes their entries in place,
 * so paramList must already hold the values read from the device.
 */
class DiagnosisStatusLambda(val activity: NetworkDiagnosis4GActivity,
                                    private val paramList: ArrayList<ParamBean>) {

    suspend operator fun invoke() {
        // 诊断项目，只处理前四项
        activity.diagnosisList.forEachIndexed { index, it ->
            if (index > 3) {
                // Returning from the lambda only skips this item, like continue, so only indexes 0
                // to 3 are processed and any later item keeps its earlier status.
                return@forEachIndexed
            }

            DiagnosisChildIterators.setStatusAndIterateChilds(it, 2).forEach{
                // Only the first ParamBean with the same startaddr is used. A child with no match
                // keeps its previous childStatus and diagnosisValue.
                val paramBean = paramList.firstOrNull { item  ->
                    it.startaddr == item.startaddr
                }
                if(paramBean != null){
                    // Sets status 2 first. The plain-value branch at the end never changes it, so
                    // a matched child of that kind always ends at 2.
                    it.childStatus = 2
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    it.getRealName(activity)
                    LogUtils.level
                    if (it.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                        val msg = paramBean.value

                        // Reversing the value makes the bit index count from the right end. For
                        // example, "0100" reversed is "0010", and bit 2 picks "1". The bit must be
                        // less than the value's length, or substring throws.
                        val msgFlip = msg.reversed()
                        // 从正到反
                        val msgReverySubstring = msgFlip.substring(it.bit, it.bit + 1)

                        if (msgReverySubstring == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                            it.childStatus = 2
                        }else{
                            it.childStatus = 4
                        }
                        it.getRealName(activity)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.diagnosisValue
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.childStatus
                    }else if(it.startaddr == 24702){
                        val msg = paramBean.value
                        msg?.let { _ ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val curIntToValue = msg.toInt()
                            when{
                                curIntToValue < 5 -> {
                                    it.childStatus = 3
                                    it.diagnosisValue = "$curIntToValue" + "(${activity.getString(R.string.signal_strength_weak)})"
                                }
                                curIntToValue in 5..7 -> {
                                    it.childStatus = 3
                                    it.diagnosisValue = "$curIntToValue" + "(${activity.getString(R.string.signal_strength_medium)})"
                                }
                                curIntToValue >= 8 -> {
                                    it.childStatus = 2
                                    it.diagnosisValue = "$curIntToValue" + "(${activity.getString(R.string.signal_strength_strong)})"
                                }
                                else -> {
                                    it.childStatus = 4
                                    it.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                }
                            }
                        }?:run{
                            it.childStatus = 4
                            it.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        it.getRealName(activity)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.diagnosisValue
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.childStatus
                    }else if(it.startaddr == 24700){
                        val msg = paramBean.value
                        msg?.let { _ ->
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val curIntToValue = msg.toInt()
                            when{
                                curIntToValue == 0 -> {
                                    it.childStatus = 4
                                    it.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())+"${activity.getString(R.string.no_data)})"
                                }
                                curIntToValue < 200 -> {
                                    it.childStatus = 2
                                    it.diagnosisValue = "$curIntToValue" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +"${activity.getString(R.string.signal_network_delay_small)})"
                                }
                                curIntToValue in 200..499 -> {
                                    it.childStatus = 3
                                    it.diagnosisValue = "$curIntToValue" + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${activity.getString(R.string.signal_strength_medium)})"
                                }
                                else -> {
                                    it.childStatus = 4
                                    it.diagnosisValue = "$curIntToValue" +StringDecoder.decode(byteArrayOf(), byteArrayOf())+"${activity.getString(R.string.signal_network_delay_large)})"
                                }
                            }
                        }?:run{
                            it.childStatus = 4
                            it.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        it.getRealName(activity)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.diagnosisValue
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.childStatus
                    } else {

                        // Any other child just shows the raw parameter value.
                        it.diagnosisValue = paramBean.value

                        it.getRealName(activity)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.diagnosisValue
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        it.childStatus
                    }
                }
            }
            // Roll-up by priority: any child at 4 makes the item 4, else any at 3 makes it 3, else
            // any at 1 makes it 1, else 2. For example, children 2, 3, 2 give 3. An empty childs
            // list gives 2. It reads it.childs, not the sequence iterated above.
            if (it.childs.firstOrNull { it.childStatus == 4} != null){
                it.status = 4
            }else if (it.childs.firstOrNull { it.childStatus == 3} != null){
                it.status = 3
            }else if (it.childs.firstOrNull { it.childStatus == 1} != null){
                it.status = 1
            }else{
                it.status = 2
            }
        }
// 更新读取信息，不在诊断项目内

        activity.childList.forEach { childDiagnosis ->
            paramList.firstOrNull {
                    item  ->
                childDiagnosis.startaddr == item.startaddr
            }?.let {
                // For this type, a decoded prefix is joined to the raw value, and the result is
                // looked up as a resource string through StringResolver. Other types show the raw
                // value with one decoded substring replaced by another.
                if (childDiagnosis.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                    val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // 加上前缀，用于去找对应的展示字符串
                    val curDiagnosisValue = prefix + it.value
                    val curDiagnosisValueName = StringResolver.getResourceString(activity, curDiagnosisValue)
                    childDiagnosis.diagnosisValue = curDiagnosisValueName
                }else{
                    childDiagnosis.diagnosisValue = it.value.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }
}
