/*
 * Carries one entry's charge type, plan index, time window, soc, power and cycle strings and a
 * mutable enable flag, plus optional start and end dates.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class ElroBexBean(
        val chargeType: Int,
        val planIndex: Int,
        val startTime: String,
        val endTime: String,
        val soc: String,
        val power: String,
        val cycle: String,
        var enable: Boolean) : BaseObservable(), Serializable {
    /**
     * The dates are assigned after primary construction, and because they sit outside the primary
     * constructor, equals, hashCode and copy ignore them.
     */
    constructor(chargeType: Int, planIndex: Int, startTime: String, endTime: String, soc: String, power: String, cycle: String, enable: Boolean,startDate: String,endDate: String) : this(chargeType = chargeType, planIndex = planIndex, startTime = startTime, endTime = endTime, soc = soc, power = power, cycle = cycle, enable = enable) {
        this.startDate = startDate
        this.endDate = endDate
    }
    /**
     * Set to null during primary construction; only the ten-argument constructor fills these in
     * afterwards.
     */
    var startDate:String? = null
    var endDate:String? = null
}
