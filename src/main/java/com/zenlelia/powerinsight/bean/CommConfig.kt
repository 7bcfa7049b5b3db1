/*
 * Groups a protocol type code, Modbus RTU settings and an inner model name into one serializable
 * value.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class CommConfig(var protocolType: Int,
                      var modbusRtuConfig: ModbusRtuConfig,
                      var innerModel: String) : Serializable {
}
