/*
 * Carries card state and flow figures that Gson reads from JSON keys of the same names; all four
 * stay strings.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equality and copy use only these four fields.
 */
data class ItpCardInfo(
    @SerializedName("state")
    val state: String,
    @SerializedName("flowSpec")
    val flowSpec: String,
    @SerializedName("flowSurplus")
    val flowSurplus: String,
    @SerializedName("flowUsed")
    val flowUsed: String,
): BaseObservable(), Serializable
