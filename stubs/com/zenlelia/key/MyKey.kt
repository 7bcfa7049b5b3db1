package com.zenlelia.key

import android.content.Context

/**
 * Stand-in for the app's native licence library (a JNI .so that can't be had here). It always refuses:
 * the licence is never valid and there is no key.
 */
class MyKey {
    fun checkValidityFromJNI(context: Context): Boolean = false

    fun getKeyFromJNI(context: Context): String = ""
}
