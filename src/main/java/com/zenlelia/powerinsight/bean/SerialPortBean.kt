/*
 * Serializable pair of an integer port number and its name.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class SerialPortBean(var port: Int, var name: String) : Serializable
