/*
 * Serializable result record holding two ParamBean lists, two optional ParamBean values, an
 * optional Int and a fixed viewType. Only viewType is read-only. The secondary constructors start
 * with both lists empty and both single params null, so callers fill them afterwards through the
 * mutable properties. toString prints every field in declaration order, separated by decoded text
 * pieces.
 */
package com.zenlelia.powerinsight.bean

import strings.StringDecoder
import java.io.Serializable
import java.util.ArrayList

data class NFCResultBean(var list1: ArrayList<ParamBean>,
                         var list2: ArrayList<ParamBean>?,
                         var param1: ParamBean?,
                         var param2: ParamBean?,
                         var param3: Int?,
                         val viewType: Int): Serializable {
    /**
     * param3 defaults to 1 here. list2 starts as an empty list, not null, even though its type
     * allows null.
     */
    constructor(viewType: Int) : this(ArrayList<ParamBean>(), ArrayList<ParamBean>(), null, null, 1, viewType)
    /**
     * Same empty start as the one-argument form, but param3 comes from the caller.
     */
    constructor(param3: Int, viewType: Int) : this(ArrayList<ParamBean>(), ArrayList<ParamBean>(), null, null, param3, viewType)

    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$list1${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$list2${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$param1${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$param2${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$param3${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$viewType)"
    }
}
