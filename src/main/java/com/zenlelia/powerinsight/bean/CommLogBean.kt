/*
 * Serializable record of one exchange: function name, start and end times, sent and received text,
 * and an integer result.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class CommLogBean(val function: String, val startTime: Long, val endTime: Long, val sendText: String, val recvText: String, val result: Int) :
    Serializable
