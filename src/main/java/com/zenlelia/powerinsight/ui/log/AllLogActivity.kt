/*
 * Shows log entries from UploadLogViewModel in a list with refresh and load-more gestures. Setup
 * gets the ViewModel, observes its log list through LogCallback, shows a loading message and
 * queries with filterType. View setup then attaches further LogCallback instances to the refresh
 * layout and binds the lazily created adapter to the recycler view. LogCallback gets a different
 * int per role: 2 for the result observer, 0 for refresh and 1 for load more.
 */
package com.zenlelia.powerinsight.ui.log

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LogUploadAdapter
import app.databinding.FragmentListBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import callback.LogCallback
import app.login.callback.MessageHelper
import app.viewmodel.UploadLogViewModel
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import strings.StringDecoder
import com.scwang.smart.refresh.header.ClassicsHeader
import com.zenlelia.powerinsight.R

class AllLogActivity : BaseWhiteActivity<FragmentListBinding>() {
    var selectedIndex = 0
    lateinit var viewModel: UploadLogViewModel
    val logList = lazy(LogListSupplier)
    /**
     * The adapter wraps the same list instance that logList holds, so changes to that list are
     * what the adapter shows.
     */
    val logAdapter = lazy { LogUploadAdapter(logList.value, this) }
    var filterType = 1

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun initData(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_plc_list
    }


    override fun shouldCheckPermissions(): Boolean {
        intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 3)
        viewModel = ViewModelProvider(this).get(UploadLogViewModel::class.java)
        viewModel.logListResult.observe(this, LogCallback(this,2))
        val message = getString(R.string.data_loading)
        MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, presenter, message)
        viewModel.queryLog(filterType)
        return true
    }

    override fun shouldRequestPermissions(): Boolean {
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val refreshLayout = binding.refreshLayout
        if (refreshLayout != null) {
            val classicsHeader = ClassicsHeader(this)
            classicsHeader.setEnableLastTime(false)
            refreshLayout.setRefreshHeader(classicsHeader)
            refreshLayout.setRefreshFooter(ClassicsFooter(this))
            refreshLayout.setOnRefreshListener(LogCallback(this, 0))
            refreshLayout.setOnLoadMoreListener(LogCallback(this, 1))
        }

        val recyclerView = binding.recyclerView
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse.
        recyclerView.setLayoutManager(LinearLayoutManager(this, 1, false))
        recyclerView.setAdapter(logAdapter.value)
        recyclerView.setEmptyView(binding.emptyText)
        return true
    }

    companion object {
        const val defaultCode = 0
    }
}
