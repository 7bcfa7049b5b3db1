package com.zenlelia.powerinsight.bean

import java.io.Serializable

/**
 * 时区
 */
data class TimeZoneBean(var displayName: String, var value: Int) : Serializable
