/*
 * Holds a total result count with the list of read data-value pairs, serializable for passing
 * between components.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class GetDataValueResult(
    var totalResult: Int, //结果总数
    var readDatas: ArrayList<GetDataValueResultList>, //读取数据值对
) : Serializable
