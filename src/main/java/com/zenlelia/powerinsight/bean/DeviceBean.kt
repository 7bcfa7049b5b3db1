/*
 * Identifies one device by its BLE name, model and serial number.
 */
package com.zenlelia.powerinsight.bean

data class DeviceBean(
    var bleName: String,
    var model: String,
    var snNumber:String
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var pvOptional:String? = null
}
