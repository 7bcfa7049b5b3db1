/*
 * Bundles a DevModelBean with a CommConfig into one serializable value.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class DeviceInfo(
    var devBaseInfo:DevModelBean,
    var devCommConfig: CommConfig):Serializable
