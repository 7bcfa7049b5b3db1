package com.zenlelia.powerinsight.bean

import java.io.Serializable

/**
 * 软件信息
 */
data class SoftwareInfo(var sn: String, var name: String, var version: String) : Serializable
