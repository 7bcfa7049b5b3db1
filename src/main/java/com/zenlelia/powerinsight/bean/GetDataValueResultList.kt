/*
 * One read entry: a data id, a result number, the raw value bytes and a value type number.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class GetDataValueResultList(
    var dataId: Int, //数据名称
    var result: Int,
    var dataValue: ByteArray, //数据值
    var dataType: Int, //值类型
) : Serializable
