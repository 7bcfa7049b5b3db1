/*
 * Serializable record of five string fields, even devCount is kept as text.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class SauInfo(
    var factory: String,
    var model: String,
    var sn: String,
    var devCount: String,
    var ICCID: String
) : Serializable
