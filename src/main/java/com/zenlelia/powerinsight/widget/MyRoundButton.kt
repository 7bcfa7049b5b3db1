/*
 * A QMUI round button that is set at construction to dim itself while pressed.
 */
package com.zenlelia.powerinsight.widget

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class MyRoundButton(context: Context, attrs: AttributeSet?) :
    QMUIRoundButton
        (context, attrs) {
    init {
        setChangeAlphaWhenPress(true)
    }
}
