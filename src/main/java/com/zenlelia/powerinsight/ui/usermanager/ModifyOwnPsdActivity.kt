/*
 * Sets up a form screen on the edit_form_base layout. shouldCheckPermissions creates the
 * UserManageViewModel and passes its modifyResult updates to a DispatchCallback bound to this
 * activity. shouldRequestPermissions wires five buttons to UserClickListener instances that differ
 * only in the index they receive.
 */
package com.zenlelia.powerinsight.ui.usermanager

import androidx.lifecycle.ViewModelProvider
import app.coroutine.DispatchCallback
import app.databinding.EditFormBaseBinding
import app.user.click.UserClickListener
import app.viewmodel.UserManageViewModel
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity

class ModifyOwnPsdActivity : BaseWhiteActivity<EditFormBaseBinding>() {

    /**
     * Assigned only in shouldCheckPermissions, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: UserManageViewModel

    companion object {
        /**
         * Index passed to the first button's listener; it equals 0, so button1 to button5 receive
         * 0, 1, 2, 3 and 4.
         */
        const val DEFAULT_VALUE = 0x000
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldCheckPermissions(): Boolean {
        viewModel = ViewModelProvider(this)
            .get(UserManageViewModel::class.java)
        viewModel.modifyResult.observe(this, DispatchCallback(this))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.button1.setOnClickListener(UserClickListener(this, DEFAULT_VALUE))
        binding.button2.setOnClickListener(UserClickListener(this, 1))
        binding.button3.setOnClickListener(UserClickListener(this, 2))
        binding.button4.setOnClickListener(UserClickListener(this, 3))
        binding.button5.setOnClickListener(UserClickListener(this, 4))
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.edit_form_base
    }
}
