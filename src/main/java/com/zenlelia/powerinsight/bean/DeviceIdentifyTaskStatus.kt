/*
 * Holds an identify task's integer status and progress percent together.
 */
package com.zenlelia.powerinsight.bean

data class DeviceIdentifyTaskStatus(
    var i32Status:Int,
    var i32ProgressPercent:Int
)
