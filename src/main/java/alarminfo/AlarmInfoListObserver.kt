/*
 * Forwards change callbacks from an ObservableList of PeriodEntry to the fragment's adapter. Each
 * callback launches a coroutine in the fragment's lifecycleScope on Dispatchers.Main. That way the
 * adapter is only touched on the main thread, and pending notifications are cancelled once the
 * fragment is destroyed. Because the adapter and list are read inside the coroutine, they reflect
 * their state when it runs, not when the change fired.
 */
package alarminfo

import androidx.databinding.ObservableList
import strings.StringDecoder
import app.model.PeriodEntry
import androidx.lifecycle.lifecycleScope
import com.zenlelia.baselibrary.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmInfoListObserver(private val fragment: AlarmInfoFragment) : ObservableList.OnListChangedCallback<ObservableList<PeriodEntry>>() {

    /**
     * No range is known here, so the whole adapter is refreshed.
     */
    override fun onChanged(sender: ObservableList<PeriodEntry>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch(Dispatchers.Main) {
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Positions pass through unchanged, which assumes list index equals adapter position.
     */
    override fun onItemRangeChanged(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.notifyItemRangeChanged(positionStart, itemCount)
        }
    }

    override fun onItemRangeInserted(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    /**
     * Only fromPosition and toPosition are forwarded; for example, a move from 2 to 5 with
     * itemCount 3 notifies the single move 2→5.
     */
    override fun onItemRangeMoved(sender: ObservableList<PeriodEntry>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = fragment.lifecycleScope
        lifecycleScope.launch( Dispatchers.Main) {
            // The emptiness check happens when the coroutine runs. For example, removing 3 of 3
            // items triggers a full refresh, while removing 1 of 3 items calls
            // notifyItemRangeRemoved(positionStart, 1); a null sender throws here.
            if (sender!!.isEmpty()) {
                fragment.adapter?.notifyDataSetChanged()
            }else{
                fragment.adapter?.notifyItemRangeRemoved(positionStart, itemCount)
            }
        }
    }
}
