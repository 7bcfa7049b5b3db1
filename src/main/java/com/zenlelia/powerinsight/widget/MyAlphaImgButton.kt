/*
 * A QMUI alpha image button that is set at construction to dim itself while pressed.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class MyAlphaImgButton(context: Context, attrs: AttributeSet?) :
    QMUIAlphaImageButton
        (context, attrs) {

    init {
        setChangeAlphaWhenPress(true)
    }
}
