/*
 * Turns an error code into a failure message and shows it in a dialog through the activity's
 * helper.
 */
package com.zenlelia.powerinsight.ui.collection.ethset

import app.welmero.coroutine.MapLookup
import app.cache.CrcTables
import app.ui.StringResolver
import com.zenlelia.powerinsight.R

// onComleteListener 中的失败错误提示

internal class EthSetCompleteErrorCoroutine(
    private val errorCode: Int,
    private val activity: CollectionEthSetActivity
) {

    /**
     * When the lookup finds a non-empty resource name, the failure template gets that resource's
     * text; otherwise it gets the raw code, so 42 becomes "42".
     */
    fun invokeSuspend() {
        // 解析错误代码
        var reresult = MapLookup.lookup(errorCode, CrcTables.instance.errorMessages) as String?
        var error = if (reresult == null || reresult.isEmpty()) errorCode.toString() else StringResolver.getResourceString(activity, reresult)
            // 提示数据
        val message = activity.getString(R.string.string_common_failed_to_do_sth, error)
        app.coroutine.DialogHelper.show(byteArrayOf(), byteArrayOf(), message, activity.activityHelper, message, null)
    }
}
