/*
 * Keeps an adapter in step with an ObservableList of PeriodEntry items by turning each list-change
 * callback into the matching adapter notification. Every callback logs a message, then launches a
 * coroutine on Dispatchers.Main in the activity's lifecycleScope. The adapter is therefore
 * notified on the main thread even when the list changes on another thread, and pending work is
 * cancelled once the activity is destroyed. A null adapter turns each callback into a log line
 * only.
 */
package app.monitoring

import androidx.databinding.ObservableList
import androidx.lifecycle.lifecycleScope
import app.adapter.AlarmAdapter
import strings.StringDecoder
import app.model.PeriodEntry
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.ui.detail.monitoring.MonitoringActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Forwards list changes to the adapter; adapter notifications run on the main thread.
class AlarmInfoCallback(val activity: MonitoringActivity, val adapter: AlarmAdapter?) :
    ObservableList.OnListChangedCallback<ObservableList<PeriodEntry>>() {
    /**
     * A whole-list change carries no positions, so the adapter is told to rebind everything.
     */
    override fun onChanged(sender: ObservableList<PeriodEntry>?) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.lifecycleScope.launch(Dispatchers.Main) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemRangeChanged(
        sender: ObservableList<PeriodEntry>?,
        positionStart: Int,
        itemCount: Int
    ) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.lifecycleScope.launch(Dispatchers.Main) {
            adapter?.notifyItemRangeChanged(positionStart, itemCount)
        }
    }

    override fun onItemRangeInserted(
        sender: ObservableList<PeriodEntry>?,
        positionStart: Int,
        itemCount: Int
    ) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.lifecycleScope.launch(Dispatchers.Main) {
            adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    override fun onItemRangeMoved(
        sender: ObservableList<PeriodEntry>?,
        fromPostion: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // A move is forwarded as one item going from fromPostion to toPosition.
            adapter?.notifyItemMoved(fromPostion, toPosition)
        }
    }

    override fun onItemRangeRemoved(
        sender: ObservableList<PeriodEntry>?,
        positionStart: Int,
        itemCount: Int
    ) {
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // When a removal leaves the list empty, a full refresh is sent instead of a ranged
            // removal. For example, removing 3 of 3 items calls notifyDataSetChanged, while
            // removing 1 of 3 calls notifyItemRangeRemoved(positionStart, 1). The check runs
            // inside the coroutine, so it sees the list as it stands when the main thread runs the
            // block.
            if (sender!!.isEmpty()) {
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.notifyItemRangeRemoved(positionStart, itemCount)
            }
        }
    }
}
