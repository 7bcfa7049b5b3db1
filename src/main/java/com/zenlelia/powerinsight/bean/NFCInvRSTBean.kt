/*
 * Serializable value holding a name and three strings r, s and t; its toString joins decoded text
 * pieces with each field in declared order.
 */
package com.zenlelia.powerinsight.bean

import strings.StringDecoder
import java.io.Serializable

data class NFCInvRSTBean(val name: String, val r: String, val s: String, val t: String) : Serializable {

    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$name${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$r${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$s${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$t)"
    }
}
