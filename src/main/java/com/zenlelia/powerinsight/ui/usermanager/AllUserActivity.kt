/*
 * Paged, searchable list of user accounts for one role, with pull-to-refresh, load-more, and
 * launchers for the add and edit screens. shouldCheckPermissions reads the role from the intent
 * and observes three ViewModel results through AllUserCallbacks instances told apart by index. It
 * then shows a loading message and requests page 1. shouldRequestPermissions wires the search box,
 * refresh layout, list and row actions, and rows hand their UserBean to the edit launcher or to
 * confirmation dialogs. pageIndex, userRole and the adapter's items are mutable state that
 * refreshData resets before querying again.
 */
package com.zenlelia.powerinsight.ui.usermanager

import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenlelia.powerinsight.base.BaseWhiteActivity
import com.zenlelia.powerinsight.bean.UserBean

import app.adapter.UserListAdapter
import app.login.callback.MessageHelper
import strings.StringDecoder
import app.user.click.AllUserCallbacks
import app.user.click.AllUserClickListener
import app.databinding.RefreshListBinding
import app.forcetime.listeners.ActivityFocusListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.listeners.EditorActionListener
import app.viewmodel.UserManageViewModel
import com.zenlelia.powerinsight.R

class AllUserActivity : BaseWhiteActivity<RefreshListBinding>() {

    @JvmField var totalCount: Int = 0
    @JvmField var userRole: Int = 3
    /**
     * Pages count from 1; refreshData puts this back to 1 before querying again.
     */
    @JvmField var pageIndex: Int = 1
    /**
     * Created lazily and handed to UserListAdapter when the adapter is first used.
     */
    val userList: ArrayList<UserBean> by lazy { ArrayList() }
    val userAdapter: UserListAdapter by lazy { UserListAdapter(userList, this) }
    lateinit var viewModel: UserManageViewModel

    /**
     * Both launchers are registered as property initializers, during construction, as the Activity
     * Result API requires before the activity starts. Indices 0 and 1 let AllUserCallbacks tell
     * the add and edit results apart.
     */
    val addUserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AllUserCallbacks(this, 0)
    )

    val editUserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AllUserCallbacks(this, 1)
    )

    override fun getLayoutId(): Int = R.layout.refresh_list

    override fun initData(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun shouldCheckPermissions(): Boolean {
        userRole = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 3)
        viewModel = ViewModelProvider(this)[UserManageViewModel::class.java]
        // Indices 4 to 6 choose how each AllUserCallbacks reacts, so one class handles the list,
        // add and delete results.
        viewModel.userListResult.observe(this, AllUserCallbacks(this, 4))
        viewModel.addUserResult.observe(this, AllUserCallbacks(this, 5))
        viewModel.deleteResult.observe(this, AllUserCallbacks(this, 6))
        val dialog = presenter
        val string = getString(R.string.data_loading)
        // Shows the loading text through the activity's presenter before the query starts; the
        // same string is passed in both text positions.
        MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), string, dialog, string)
        // The first load uses page 1, the role from the intent (3 if absent) and the trimmed
        // search text, so input of only spaces is sent as empty.
        viewModel.queryUser(pageIndex, userRole, binding.searchInput.text.toString().trim())
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.emptyTextView.setOnClickListener(AllUserClickListener(this, 0))
        binding.searchInput.onFocusChangeListener = ActivityFocusListener(this)
        binding.searchInput.setOnEditorActionListener(EditorActionListener(this))
        binding.backButton.setOnClickListener(AllUserClickListener(this, 1))
        // refreshLayout is nullable in this binding, so the header, footer and both listeners are
        // set only when it exists. Indices 2 and 3 select refresh and load-more handling.
        binding.refreshLayout?.apply {
            val header = ClassicsHeader(this@AllUserActivity)
            header.setEnableLastTime(false)
            setRefreshHeader(header)
            setRefreshFooter(ClassicsFooter(this@AllUserActivity))
            setOnRefreshListener(AllUserCallbacks(this@AllUserActivity, 2))
            setOnLoadMoreListener(AllUserCallbacks(this@AllUserActivity, 3))
        }
        binding.emptyRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@AllUserActivity)
            adapter = userAdapter
            // countView is shown in place of the list when the adapter has no items.
            setEmptyView(binding.countView)
        }
        // A row tap opens AddUserActivity with a mode extra and the tapped bean through
        // editUserLauncher, so its result returns to AllUserCallbacks index 1.
        userAdapter.onItemClick = { bean ->
            val intent = Intent(this, AddUserActivity::class.java)
            intent.putExtra(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bean)
            editUserLauncher.launch(intent)
        }
        // Shows a cancel/OK dialog whose callback receives this activity and the tapped bean.
        userAdapter.onItemEditClick = { bean ->
            activityHelper.showCancelOk(getString(R.string.are_you_sure_to_delete_this_account), UserDeleteConfirmCallback(this, bean))
        }
        userAdapter.onItemDeleteClick = { bean ->
            activityHelper.showCancelOk(getString(R.string.are_you_sure_to_refreshing_this_account), UserStatusConfirmCallback(this, bean))
        }
        return true
    }

    /**
     * Restarts paging: the page goes back to 1 and the adapter is cleared before the loading
     * message and the query, which uses the current role and trimmed search text.
     */
    fun refreshData() {
        pageIndex = 1
        userAdapter.clearItems()
        val dialog = presenter
        val string = getString(R.string.data_loading)
        MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), string, dialog, string)
        viewModel.queryUser(pageIndex, userRole, binding.searchInput.text.toString().trim())
    }

    companion object { const val EMPTY_STATE = 0 }
}
