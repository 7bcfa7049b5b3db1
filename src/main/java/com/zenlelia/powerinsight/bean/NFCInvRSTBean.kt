package com.zenlelia.powerinsight.bean

import r7.b_2
import java.io.Serializable

data class NFCInvRSTBean(val name: String, val r: String, val s: String, val t: String) : Serializable {

    override fun toString(): String {
        return "${b_2.ʻ(byteArrayOf(), byteArrayOf())}$name${b_2.ʻ(byteArrayOf(), byteArrayOf())}$r${b_2.ʻ(byteArrayOf(), byteArrayOf())}$s${b_2.ʻ(byteArrayOf(), byteArrayOf())}$t)"
    }
}
