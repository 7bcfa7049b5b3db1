/*
 * Serializable PLC scan entry keyed by sn and port. commAddr and mode default to empty, and
 * factory defaults to a decoded text value. Only mode is read-only. toString lists all five fields
 * in declaration order.
 */
package com.zenlelia.powerinsight.bean

import strings.StringDecoder
import java.io.Serializable

data class PlcScanBean(var sn: String, var port: String, var commAddr: String = "", val mode: String = "", var factory: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())) : Serializable {
    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$sn${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$port${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$commAddr${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$mode${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$factory)"
    }

}
