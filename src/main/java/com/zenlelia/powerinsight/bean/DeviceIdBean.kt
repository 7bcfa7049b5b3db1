/*
 * Wraps one integer device id in a serializable value.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class DeviceIdBean(
    var devId:Int
):Serializable
