/*
 * Holds two serializable lists of time zone entries, one named zh and one named en.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable
import java.util.ArrayList

data class TimeZoneList(
        var zh: ArrayList<TimeZoneBean>,
        var en: ArrayList<TimeZoneBean>
):Serializable
