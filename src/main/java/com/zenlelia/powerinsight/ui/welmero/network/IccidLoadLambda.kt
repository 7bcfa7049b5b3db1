/*
 * Takes the first read parameter's value, drops its first character, stores the result as
 * activity.iccid and starts the view model's query with it.
 */
package com.zenlelia.powerinsight.ui.welmero.network

import strings.StringDecoder

import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.bean.ParamBean

class IccidLoadLambda(val activity:NetworkDiagnosis4GActivity,
                               val paramList:ArrayList<ParamBean>) {

    suspend operator fun invoke() {
        // Requires paramList to be non-empty, otherwise indexing throws. For example, "X8986"
        // becomes "8986".
        val value = paramList[0].value
        activity.iccid = value.drop(1)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val iccid = activity.iccid
        LogUtils.level
        // 按 ICCID 发起查询
        activity.viewModel.queryIccidData(iccid)
    }
}
