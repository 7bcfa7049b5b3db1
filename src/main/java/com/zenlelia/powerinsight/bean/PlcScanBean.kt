package com.zenlelia.powerinsight.bean

import r7.b_2
import java.io.Serializable

data class PlcScanBean(var sn: String, var port: String, var commAddr: String = "", val mode: String = "", var factory: String = b_2.ʻ(byteArrayOf(), byteArrayOf())) : Serializable {
    override fun toString(): String {
        return "${b_2.ʻ(byteArrayOf(), byteArrayOf())}$sn${b_2.ʻ(byteArrayOf(), byteArrayOf())}$port${b_2.ʻ(byteArrayOf(), byteArrayOf())}$commAddr${b_2.ʻ(byteArrayOf(), byteArrayOf())}$mode${b_2.ʻ(byteArrayOf(), byteArrayOf())}$factory)"
    }

}
