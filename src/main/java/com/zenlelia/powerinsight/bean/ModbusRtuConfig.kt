package com.zenlelia.powerinsight.bean

import java.io.Serializable

/** A sub-device's Modbus-RTU link on the logger: the logger's serial port and the device's slave address. */
data class ModbusRtuConfig(var port: Int, var slaveAddress: Int) : Serializable
