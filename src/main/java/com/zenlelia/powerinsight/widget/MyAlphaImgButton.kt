package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import app.alpha.AlphaImageButton

class MyAlphaImgButton(context: Context, attrs: AttributeSet?) :
    AlphaImageButton
        (context, attrs) {

    init {
        setChangeAlphaWhenPress(true)
    }
}
