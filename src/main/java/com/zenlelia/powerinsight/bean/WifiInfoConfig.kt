/*
 * Holds a device Wi-Fi setup as observable objects for data binding: a mode integer plus an
 * access-point config and a station config, each built from constructor arguments. Setters that
 * call notifyPropertyChanged let bound views refresh when a field is edited, while plain
 * properties change silently.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable

class WifiInfoConfig(mode: Int, apConfig: ApConfig, stationConfig: StationConfig) : BaseObservable() {
    /**
     * The 0 initializer is replaced in init by the constructor's mode before anything can read it.
     */
    var mode: Int = 0
    var apConfig: ApConfig

    var stationConfig: StationConfig

    init {
        this.mode = mode
        this.apConfig = apConfig
        this.stationConfig = stationConfig
    }

    class ApConfig(
        ssid: String,
        password: String,
    ) : BaseObservable() {
        // The numbers passed to notifyPropertyChanged are data-binding field ids
        var ssid: String? = ssid
            set(value) {
                field = value
                notifyPropertyChanged(71)
            }

        var password: String = password

    }

    class StationConfig(
        isdhcp: Boolean,
        ipAddress: String,
        subNetMask: String,
        gateWay: String,
    ) : BaseObservable() {
        /**
         * Constructor values go straight to the backing fields through the initializers, so
         * notifications fire only on later assignments.
         */
        var isdhcp: Boolean = isdhcp
            set(value) {
                field = value
                notifyPropertyChanged(40)
            }

        var ipAddress: String? = ipAddress
            set(value) {
                field = value
                notifyPropertyChanged(33)
            }

        var subNetMask: String? = subNetMask
            set(value) {
                field = value
                notifyPropertyChanged(76)
            }

        var gateWay: String? = gateWay
            set(value) {
                field = value
                notifyPropertyChanged(31)
            }

    }
}
