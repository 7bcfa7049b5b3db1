/*
 * Holds a time label with x and y float values, all fixed at construction.
 */
package com.zenlelia.powerinsight.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class ElroBexTextBean(val time:String, val x:Float, val y:Float) : BaseObservable(),Serializable
