/*
 * Entry screen for account management that lists user roles; choosing one opens AllUserActivity
 * for that role's type. The list is built from a string array resource, with the first two names
 * paired with types 3 and 2 and a fixed integer each. Each onResume shows a loading message and
 * starts UserCountCoroutine in the ViewModel's scope, and the result arrives through
 * userCountResult and DispatchCallback. viewModel is lateinit and assigned in
 * shouldCheckPermissions, so onResume fails if that hook has not run first.
 */
package com.zenlelia.powerinsight.ui.usermanager

import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.UserRoleBean

import app.adapter.RoleListAdapter
import app.login.callback.MessageHelper
import strings.StringDecoder
import app.coroutine.DispatchCallback
import app.databinding.ContentListBinding
import app.listener.ClickDispatcher
import app.viewmodel.UserCountCoroutine
import app.viewmodel.UserManageViewModel
import kotlinx.coroutines.launch
import com.zenlelia.powerinsight.R

class ChooseUserRoleActivity : BaseWhiteActivity<ContentListBinding>() {

    val roleList: ArrayList<UserRoleBean> by lazy { ArrayList() }
    val roleAdapter: RoleListAdapter by lazy { RoleListAdapter(roleList, this) }
    lateinit var viewModel: UserManageViewModel

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val dialog = presenter
        val string = getString(R.string.data_loading)
        MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), string, dialog, string)
        // viewModelScope ties the count request to the ViewModel's lifetime rather than to this
        // resume. It runs on every resume, so counts are requested again after returning from
        // AllUserActivity.
        viewModel.viewModelScope.launch { UserCountCoroutine(viewModel).getUserCount() }
    }

    override fun initData(): Boolean {
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        viewModel = ViewModelProvider(this)[UserManageViewModel::class.java]
        viewModel.userCountResult.observe(this, DispatchCallback(this))
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.titleText.visibility = View.GONE
        binding.subtitleText.text = getString(R.string.account_management)
        val titleList = resources.getStringArray(R.array.user_role_names)
        // Only indices 0 and 1 create entries, so extra names are ignored and a shorter array
        // gives fewer roles. Index 0 maps to type 3, the same default role the other screens use.
        titleList.forEachIndexed { index, s ->
            when (index) {
                0 -> roleList.add(UserRoleBean(3, s, 2131624023))
                1 -> roleList.add(UserRoleBean(2, s, 2131624019))
            }
        }
        binding.backButton.setOnClickListener(ClickDispatcher(this))
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = roleAdapter
        }
        // bean.type is the value AllUserActivity reads back as userRole; the activity is started
        // plainly, not for a result.
        roleAdapter.onItemClick = { bean ->
            val intent = Intent(this, AllUserActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bean.type)
            startActivity(intent)
        }
        return true
    }

    override fun getLayoutId(): Int = R.layout.content_list

    companion object {
        const val EMPTY_STATE = 0
    }

}
