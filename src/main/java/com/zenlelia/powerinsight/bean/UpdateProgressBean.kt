/*
 * Tracks one device's upgrade as a data-binding observable, starting with progress at 0 and the
 * other values at -1.
 */
package com.zenlelia.powerinsight.bean

class UpdateProgressBean(var deviceNum: String, var oldVersion: String) : androidx.databinding.BaseObservable() {
    //升级进度
    var progress = 0
        set(value) {
            field = value
            // Each setter stores the value before notifying its own property id, so bound views
            // read the new value.
            notifyPropertyChanged(59)
        }

    //升级结果
    var result = -1
        set(value) {
            field = value
            notifyPropertyChanged(66)
        }

    //升级状态
    var status = -1
        set(value) {
            field = value
            notifyPropertyChanged(72)
        }

    //错误码
    var errorCode = -1
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }
}
