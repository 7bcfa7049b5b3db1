/*
 * Lazy initializer that returns a new, empty ArrayList of LogUploadBean on every call.
 */
package com.zenlelia.powerinsight.ui.log

import com.zenlelia.powerinsight.bean.LogUploadBean

object LogListSupplier : () -> ArrayList<LogUploadBean> {
    override fun invoke(): ArrayList<LogUploadBean> {
        return ArrayList<LogUploadBean>()
    }
}
