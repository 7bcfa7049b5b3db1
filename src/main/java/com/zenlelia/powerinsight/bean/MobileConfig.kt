package com.zenlelia.powerinsight.bean

import java.io.Serializable

/** The logger's mobile-network (4G) module setting: whether the module is on. */
data class MobileConfig(var isEnable: Boolean) : Serializable
