/*
 * Mutable record that ties a product SN to its serial port number and communication address.
 */
package com.zenlelia.powerinsight.bean

data class AllocAddrDevice(
    var i32SerialPortNumber: Int,
    var strProductSN: String,
    var i32CommAddress: Int,
    var blHasAllocAddrSucceed: Boolean = false // 表示是否已经分配地址
)
