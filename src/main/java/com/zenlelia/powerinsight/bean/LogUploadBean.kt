package com.zenlelia.powerinsight.bean

import java.io.Serializable

/** One logged server call (a row of the Room log table, sent in batches to the log API). */
data class LogUploadBean(
    val id: Long?,
    val pageName: String?,
    val prePageName: String?,
    val functionId: String?,
    val type: String?,
    val occurrenceTime: Long,
    val outTime: Long,
    val sysType: String?,
    val reqData: String?,
    val respData: String?,
    val result: Int,
    val loginName: String?,
) : Serializable
