/*
 * Serializable request: a device ID plus an array of data IDs.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class GetDataValueRequest(var devID:Int,var dataIds:IntArray):Serializable{
}
