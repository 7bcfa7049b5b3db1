/*
 * Describes a device model by category, factory and internal model; the protocol identifier is
 * optional and defaults to null.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class DevModelBean(
    var model:String,          //  基础型号
    var deviceCategory:String, //  设备分类
    var factory:String,        //  厂家分类
    var innerModel:String,     //  内部型号
    var protocolIdentifier:String?=null    //  协议标识
):Serializable
