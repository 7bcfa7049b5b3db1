/*
 * Base screen without data binding: onCreate sets the layout from getLayoutId, runs
 * DeleteUserAction.setup, then calls initView, initData and initListener in that order, so views
 * exist before data is loaded and listeners attach last.
 */
package com.zenlelia.baselibkotlin.ui

import action.DeleteUserAction
import android.app.Activity
import android.os.Bundle
import app.dialog.CancelOkDialog
import app.progress.AyProgressDialog

abstract class BaseNotBindingActivity : Activity() {
    abstract fun getLayoutId(): Int

    abstract fun initView()
    abstract fun initData()
    abstract fun initListener()

    private val activityHelper: CancelOkDialog by lazy {
        CancelOkDialog(this)
    }
    protected val presenter: AyProgressDialog by lazy {
        AyProgressDialog(this)
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        DeleteUserAction.setup(this)
        initView()
        initData()
        initListener()
    }
}
