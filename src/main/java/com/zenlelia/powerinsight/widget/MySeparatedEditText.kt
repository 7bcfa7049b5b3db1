package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The code input of the separated-digits form. */
class MySeparatedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
