package com.zenlelia.powerinsight.bean

/** One register run of a data-transfer export: where it starts, the values written there, and how many registers. */
data class DataTransferBean(val address: Int, val data: ShortArray?, val count: Int)
