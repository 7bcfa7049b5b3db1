/*
 * Pairs a total result count with a list of log upload records.
 */
package com.zenlelia.powerinsight.bean

data class LogListResult(
    val total: Int, //结果总数
    val records: ArrayList<LogUploadBean>,
)
