/*
 * Serializable pair of one SauInfo with a list of SoftwareInfo entries; both fields can be
 * reassigned.
 */
package com.zenlelia.powerinsight.bean

import java.io.Serializable

data class BasicInformation(
    var sauInfo: SauInfo,
    var softwareInfos: ArrayList<SoftwareInfo>
) : Serializable
