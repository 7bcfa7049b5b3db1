package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The label of a required form field. */
class RequiredTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
