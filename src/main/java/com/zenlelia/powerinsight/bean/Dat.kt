/*
 * Mutable, serializable holder of an expiry value, a token string and a UsrStub.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class Dat(var expire: Long, var token: String, var user: UsrStub): Serializable
