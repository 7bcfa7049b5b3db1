/*
 * Carries a device id, a data id and the integer values to write.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class WriteDataValueRequest(var devId:Int,var dataId:Int,var dataValue:IntArray):Serializable
