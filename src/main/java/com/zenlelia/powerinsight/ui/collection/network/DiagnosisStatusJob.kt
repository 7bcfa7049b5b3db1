/*
 * Turns collected parameter values into per-child statuses and display text for the first four
 * diagnosis groups, rolls each group's child statuses up into one group status, then fills display
 * values for the activity's tempList. Each child is matched to a parameter by startaddr through a
 * fresh paramsProvider call. Addresses 24702, 24704 and 24700 map numeric readings onto status 2,
 * 3 or 4 by threshold bands. Children whose type equals a decoded constant read one character of
 * the value, and all other matched children copy the raw value.
 */
package com.zenlelia.powerinsight.ui.collection.network

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ParamBean
import app.diagnosis.DiagnosisChildIterators
import app.ui.StringResolver
import strings.StringDecoder

class DiagnosisStatusJob(
    private val activity: NetworkDiagnosisWifiActivity,
    private val paramsProvider: () -> ArrayList<ParamBean>
) {

    fun run() {
        // The early return skips the whole lambda body, so groups from index 4 on also keep their
        // previous group status.
        activity.beans.forEachIndexed { idx, bean ->
            // only the first four groups are evaluated here
            if (idx > 3) return@forEachIndexed
            for (child in DiagnosisChildIterators.setStatusAndIterateChilds(bean, 2)) {
                // Only the first parameter with the same startaddr is used, and unmatched children
                // keep whatever status they had.
                val ret = paramsProvider.invoke().firstOrNull { it.startaddr == child.startaddr }
                if (ret != null) {
                    // Every matched child starts at 2, and the branches below may change it to 3
                    // or 4.
                    child.childStatus = 2
                    LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.getRealName(activity)}")

                    if (child.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                        // the single character at position child.bit decides the status
                        if (ret.value.reversed().substring(child.bit, child.bit + 1) == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                            child.childStatus = 2
                        }else{
                            child.childStatus = 4
                        }
                        LogUtils.e(child.getRealName(activity))
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.diagnosisValue}")
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.childStatus}")
                    } else if(child.startaddr == 24702){
                        if(ret.value != null){
                            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // Bands for 24702: below 5 is weak with status 3, 5 to 7 is normal
                            // with status 3, 8 or more is strong with status 2, e.g. 6 shows
                            // "6(normal text)".
                            val b = ret.value.toInt()
                            if(b<5) {
                                child.childStatus = 3
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_weak)})"
                            }else if(5<= b && b<8) {
                                child.childStatus = 3
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_normal)})"
                            }else if(b>=8) {
                                child.childStatus = 2
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_strong)})"
                            }else{
                                child.childStatus = 4
                                child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }else{
                            child.childStatus = 4
                            child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }

                        LogUtils.e(child.getRealName(activity))
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.diagnosisValue}")
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.childStatus}")

                    } else if(child.startaddr == 24704){
                        if(ret.value != null){
                            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            // Bands here are negative: below -70 is weak, -70 up to -51 is normal,
                            // both with status 3, and -50 or higher is strong with status 2, so
                            // -60 gives 3 and -45 gives 2.
                            val b = ret.value.toInt()
                            if(b<-70){
                                child.childStatus = 3
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_weak)})"
                            }else if(-70<=b && b<-50){
                                child.childStatus = 3
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_normal)})"
                            }else if(b>=-50){
                                child.childStatus = 2
                                child.diagnosisValue = "$b(${activity.getString(R.string.net_diagnosis_strong)})"
                            }else{
                                child.childStatus = 4
                                child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }else{
                            child.childStatus = 4
                            child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }

                        LogUtils.e(child.getRealName(activity))
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.diagnosisValue}")
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.childStatus}")

                    } else if(child.startaddr == 24700){
                        if(ret.value != null){
                            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            val b = ret.value.toInt()
                            // Zero is treated as no response with status 4. Otherwise, under 200
                            // is good (2), 200 to 499 is normal (3) and 500 or more is bad (4),
                            // e.g. 350 gives 3. A decoded constant goes between number and label,
                            // and ")" closes the text.
                            if(b==0) {
                                child.childStatus = 4
                                child.diagnosisValue = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${activity.getString(R.string.no_response)})"
                            }else if(b<200){
                                child.childStatus = 2
                                child.diagnosisValue = "$b${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${activity.getString(R.string.net_diagnosis_good)})"
                            }else if(200<=b && b<500) {
                                child.childStatus = 3
                                child.diagnosisValue = "$b${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${activity.getString(R.string.net_diagnosis_normal)})"
                            }else{
                                child.childStatus = 4
                                child.diagnosisValue = "$b${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${activity.getString(R.string.net_diagnosis_bad)})"
                            }
                        }else{
                            child.childStatus = 4
                            child.diagnosisValue = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }

                        LogUtils.e(child.getRealName(activity))
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.diagnosisValue}")
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.childStatus}")
                    }else{
                        // Children of any other kind show the raw value and keep status 2.
                        child.diagnosisValue = ret.value
                        LogUtils.e(child.getRealName(activity))
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.diagnosisValue}")
                        LogUtils.e("${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${child.childStatus}")
                    }
                }
            }

            // status 4 wins over 3, 3 over 1, otherwise the group is 2
            val s =
                if (bean.childs.any { it.childStatus == 4 }) 4
                else if (bean.childs.any { it.childStatus == 3 }) 3
                else if (bean.childs.any { it.childStatus == 1 }) 1
                else 2
            // Written after every child of the group is processed, so it reflects this pass, e.g.
            // child statuses 2, 3, 2 give 3.
            bean.status = s
        }

        // tempList entries only get diagnosisValue set, with no status; entries without a matching
        // parameter keep their old value.
        for (param in activity.tempList) {
            val getparam = paramsProvider.invoke().firstOrNull { it.startaddr == param.startaddr }
            if (getparam != null) {
                if (param.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())){
                    // For this type the value, appended to a decoded prefix, names a resource;
                    // other types show the raw value with one decoded substring replaced by
                    // another.
                    param.diagnosisValue = StringResolver.getResourceString(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getparam.value)
                }else{
                    param.diagnosisValue = getparam.value.replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
    }
}
