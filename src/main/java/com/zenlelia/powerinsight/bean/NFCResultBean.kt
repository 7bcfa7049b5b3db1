package com.zenlelia.powerinsight.bean

import r7.b_2
import java.io.Serializable
import java.util.ArrayList

data class NFCResultBean(var list1: ArrayList<ParamBean>,
                         var list2: ArrayList<ParamBean>?,
                         var param1: ParamBean?,
                         var param2: ParamBean?,
                         var param3: Int?,
                         val viewType: Int): Serializable {
    constructor(viewType: Int) : this(ArrayList<ParamBean>(), ArrayList<ParamBean>(), null, null, 1, viewType)
    constructor(param3: Int, viewType: Int) : this(ArrayList<ParamBean>(), ArrayList<ParamBean>(), null, null, param3, viewType)

    override fun toString(): String {
        return "${b_2.ʻ(byteArrayOf(), byteArrayOf())}$list1${b_2.ʻ(byteArrayOf(), byteArrayOf())}$list2${b_2.ʻ(byteArrayOf(), byteArrayOf())}$param1${b_2.ʻ(byteArrayOf(), byteArrayOf())}$param2${b_2.ʻ(byteArrayOf(), byteArrayOf())}$param3${b_2.ʻ(byteArrayOf(), byteArrayOf())}$viewType)"
    }
}
