/*
 * Serializable user record: id, loginName, status and expTime are fixed, and the name and contact
 * fields can be edited.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class UserBean(
        val id: Long,
        val loginName: String,
        var userName: String,
        var email: String,
        var phone: String,
        val status: String,
        val expTime: Long
) : Serializable
