/*
 * Serializable holder that pairs a string key with a payload of any type.
 */
package app.network

import java.io.Serializable

data class EventMsg<T>(val key: String, val msg: T) : Serializable
