/*
 * Runs the parent's onCreate first, which registers the disconnect receiver, then puts the status
 * bar into light mode so its icons are dark against a white bar.
 */
package com.zenlelia.powerinsight.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 *@description 白色状态栏
 */
abstract class BaseWhiteActivity<DB : ViewDataBinding> : AppBaseActivity<DB>() {
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }
}
