/*
 * Relays each change of an ObservableList of RegisterItem to the fragment's adapter as the
 * matching RecyclerView notification. Every callback launches on Dispatchers.Main in the
 * fragment's lifecycleScope, so the adapter is told on the main thread even when the list changes
 * elsewhere. Work that has not yet run is cancelled once the fragment is destroyed, and a null
 * adapter skips the notification.
 */
package alarminfo

import androidx.databinding.ObservableList
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.RegisterItem
import com.zenlelia.baselibrary.utils.LogUtils
import strings.StringDecoder

class AlarmListCallback(private val fragment: AlarmInfoFragment3) :
    ObservableList.OnListChangedCallback<ObservableList<RegisterItem>>() {

    override fun onChanged(sender: ObservableList<RegisterItem>?) {//无法得知变化的范围，只能更新全部
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemRangeChanged(sender: ObservableList<RegisterItem>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Positions are forwarded unchanged, so adapter positions must match list indices.
            fragment.adapter?.notifyItemRangeChanged(positionStart, itemCount)
        }
    }

    override fun onItemRangeInserted(sender: ObservableList<RegisterItem>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.adapter?.notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    override fun onItemRangeMoved(sender: ObservableList<RegisterItem>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // notifyItemMoved describes a single item, so only the two positions are passed on and
            // itemCount is not used.
            fragment.adapter?.notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<RegisterItem>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // sender!! throws if the list is null. The emptiness check runs when the coroutine
            // does, not at removal time. Removing 3 of 3 items leaves the list empty and refreshes
            // everything, while removing 1 of 3 sends notifyItemRangeRemoved(positionStart, 1).
            if(sender!!.isEmpty()) {//不是清空的话，应该还有部分删除
                fragment.adapter?.notifyDataSetChanged()
            } else {
                fragment.adapter?.notifyItemRangeRemoved(positionStart, itemCount)
            }
        }
    }
}
