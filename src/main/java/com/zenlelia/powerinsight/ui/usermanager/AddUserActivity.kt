/*
 * Screen for adding a user account or editing an existing one on the EditFormBinding2 form.
 * shouldCheckPermissions reads the role, the mode and an optional UserBean from the launching
 * intent. When the mode matches and a user is present, it switches the title and prefills the
 * form; otherwise it shows the add-account title. It then gets UserManageViewModel and observes
 * modifyResult through DispatchCallback. shouldRequestPermissions connects four views to
 * AddUserClickListener, and viewModel is assigned only in shouldCheckPermissions.
 */
package com.zenlelia.powerinsight.ui.usermanager

import androidx.lifecycle.ViewModelProvider

import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.UserBean

import strings.StringDecoder
import app.user.click.AddUserClickListener
import app.coroutine.DispatchCallback
import app.databinding.EditFormBinding2
import util.setTextColorRes
import app.viewmodel.UserManageViewModel
import com.zenlelia.powerinsight.R

class AddUserActivity : BaseWhiteActivity<EditFormBinding2>() {

    /**
     * Filled from the intent in shouldCheckPermissions; the safe cast leaves it null when the
     * extra is missing or is not a UserBean.
     */
    @JvmField var user: UserBean? = null
    /**
     * 3 is also the fallback when the intent carries no role extra.
     */
    @JvmField var userRole: Int = 3
    @JvmField var mode: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    lateinit var viewModel: UserManageViewModel

    override fun getLayoutId(): Int = R.layout.form

    companion object {
        const val EMPTY_CODE = 0
    }

    override fun initData(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldCheckPermissions(): Boolean {
        userRole = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 3)
        mode = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
        user = intent.getSerializableExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as? UserBean
        // Edit mode needs both the matching mode and a deserialized user; if either is missing,
        // the form stays empty under the add-account title.
        if (mode == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && user != null) {
            binding.textView2.text = getString(R.string.edit_account)
            user?.let {
                binding.secondEditText.setText(it.userName)
                binding.fourthEditText.setText(it.loginName)
                // In edit mode the login name is shown but cannot be changed, and its text color
                // is switched through setTextColorRes.
                binding.fourthEditText.isEnabled = false
                binding.fourthEditText.setTextColorRes(2131099681)
            }
        } else {
            binding.textView2.text = getString(R.string.add_account)
        }
        viewModel = ViewModelProvider(this)[UserManageViewModel::class.java]
        // With this activity as lifecycle owner, results are delivered only while it is started,
        // and the observer is removed on destroy.
        viewModel.modifyResult.observe(this, DispatchCallback(this))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        // The integer given to each AddUserClickListener, 0 to 3, tells it which view was tapped.
        binding.textView1.setOnClickListener(AddUserClickListener(this, 0))
        binding.imgButton.setOnClickListener(AddUserClickListener(this, 1))
        binding.secondImageView.setOnClickListener(AddUserClickListener(this, 2))
        binding.firstImageView.setOnClickListener(AddUserClickListener(this, 3))
        return true
    }
}
