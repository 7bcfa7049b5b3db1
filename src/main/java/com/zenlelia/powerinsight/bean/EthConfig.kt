package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * 以太网网口设置bean
 */
class EthConfig(ethId: Int, isdhcp: Boolean, ipAddress: String, subNetMask: String, gateWay: String, alternativeDns: String? = null,ipAddress2: String? = null,ipAddress3: String? = null,primaryDns: String? = null,subNetMask2: String? = null,subNetMask3: String? = null) : BaseObservable(){
    var ethId: Int = ethId//以太网id

    var isdhcp = isdhcp//是否是自动获取方式 dhcp
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(40)// generated binding id of isdhcp
        }

    var ipAddress: String = ipAddress//ip
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(33)// generated binding id of ipAddress
        }
    var subNetMask: String = subNetMask//子网掩码
       @Bindable
       get() = field
       set(value) {
        field = value
        notifyPropertyChanged(76)// generated binding id of subNetMask
    }

    var gateWay: String = gateWay//网关
    @Bindable
    get() = field
    set(value) {
        field = value
        notifyPropertyChanged(31)// generated binding id of gateWay
    }

    var primaryDns: String? = primaryDns//首选dns
    var alternativeDns: String? = alternativeDns //备用dns

    var ipAddress2: String? = ipAddress2
    var subNetMask2: String? = subNetMask2
    var ipAddress3: String? = ipAddress3
    var subNetMask3: String? = subNetMask3

}
