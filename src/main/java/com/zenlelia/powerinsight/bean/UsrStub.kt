/*
 * Serializable data class whose eight fields are all mutable, and equality compares every one of
 * them.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class UsrStub(
        var id: Int,
        var usr: String,
        var permission: Int,
        var accountLevel: Int,
        var gts: Long,
        var scanType: Int,
        var expTime: Long,
        var userName: String
) : Serializable
