package com.zenlelia.powerinsight.bean

import java.io.Serializable

/** One entry of the server's version list (powerInsight/version.json): a file, its version and what changed. */
data class ZipVersionBean(
    val version: Int,
    val fileName: String,
    val description: String?,
) : Serializable
