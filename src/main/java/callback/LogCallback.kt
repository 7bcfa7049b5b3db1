package callback

import androidx.lifecycle.Observer
import app.network.ResProtocolNew
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenlelia.powerinsight.bean.LogListResult
import com.zenlelia.powerinsight.ui.log.AllLogActivity

/**
 * The uploaded-log list's callbacks: 0 pulls to refresh (back to page 1), 1 loads the next page, 2 takes the
 * server's page (added to the list; the page counter moves on while the list holds fewer than the total).
 */
class LogCallback(private val activity: AllLogActivity, private val kind: Int) :
    OnRefreshListener, OnLoadMoreListener, Observer<ResProtocolNew<LogListResult?>> {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.filterType = 1
        activity.logAdapter.value.clearItems()
        activity.viewModel.queryLog(activity.filterType)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.queryLog(activity.filterType)
    }

    override fun onChanged(value: ResProtocolNew<LogListResult?>) {
        activity.presenter.dismiss()
        val refreshLayout = activity.binding.refreshLayout
        val ok = value.code == 20000
        if (refreshLayout.isRefreshing) refreshLayout.finishRefresh(ok)
        refreshLayout.finishLoadMore(ok)
        if (!ok) {
            activity.activityHelper.showOkOnly(value.msg ?: value.code.toString(), null)
            return
        }
        val result = value.data ?: return
        activity.logAdapter.value.addItems(result.records)
        if (activity.logAdapter.value.itemCount < result.total) activity.filterType++
    }
}
