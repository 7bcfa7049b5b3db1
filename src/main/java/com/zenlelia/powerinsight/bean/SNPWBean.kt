package com.zenlelia.powerinsight.bean

import java.io.Serializable

/**
 * 用户密码权限
 */
data class SNPWBean(var name: String, var pwd: String, var permission: Int) : Serializable
