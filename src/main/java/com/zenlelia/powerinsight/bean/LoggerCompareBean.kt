package com.zenlelia.powerinsight.bean

/**
 * One data-logger kind from the logger-compare table: the name prefix its SSID or BLE name starts with, its type,
 * its model, and whether its frames are AES-encrypted or its BLE link must be bonded first; the serial-number prefix
 * its QR code starts with, and the app ids it is meant for (none: every app).
 */
data class LoggerCompareBean(
    var namepref: String = "",
    var type: String = "",
    var model: String = "",
    var needaes: Boolean = false,
    var needpair: Boolean = false,
    // The serial-number prefix a logger's address starts with, and the app builds it belongs to (empty: all)
    var snpref: String = "",
    var applicationId: String? = null,
)
