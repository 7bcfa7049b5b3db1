/*
 * Text view that can append a coloured marker, by default a red "*", after its text. The init
 * block reads the marker, its colour and the on/off flag from XML attributes, attaches a
 * PrefixWatcher, and then sets the initial text through the String overload, which colours only
 * the appended marker.
 */
package com.zenlelia.baselibkotlin.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import com.zenlelia.baselibrary.R
import watcher.PrefixWatcher

class MyTextView(context: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatTextView(
        context,
        attrs
    ) {
    var prefix: String? = "*"
    var prefixColor = Color.RED
    var default_gravity = Gravity.CENTER

    var hasPrefix = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView)
        val text: String
        prefix = typedArray.getString(R.styleable.MyTextView_prefix) ?: "*"
        prefixColor = typedArray.getInteger(R.styleable.MyTextView_prefix_color, Color.RED)
        hasPrefix = typedArray.getBoolean(R.styleable.MyTextView_hasprefix, false)
        text = typedArray.getString(R.styleable.MyTextView_android_text) ?: ""
        default_gravity = typedArray.getInteger(R.styleable.MyTextView_prefix_color, Gravity.CENTER)
        typedArray.recycle()

        addTextChangedListener(PrefixWatcher(this))
        setText(text)
    }

    // 设置带label字段的text
    fun setText(text: String) {

        val str = if (hasPrefix) {
            text + prefix
        } else {
            text
        }
        val spannableString = SpannableString(str)
        val color = ForegroundColorSpan(prefixColor)
        // The span starts where the plain text ends: "Name" with "*" gives "Name*" and colours
        // only index 4 to 5. With hasPrefix false, start equals end and nothing is coloured.
        spannableString.setSpan(color, text.length, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(spannableString)
    }
}
