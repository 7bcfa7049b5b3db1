package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The wave animation area of the device search screen. */
class WaveView(context: Context, attrs: AttributeSet?) : View(context, attrs)
