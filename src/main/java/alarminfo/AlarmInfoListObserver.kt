package alarminfo

import androidx.databinding.ObservableList
import strings.StringDecoder
import app.model.PeriodEntry
import app.util.GeometryUtil
import com.zenlelia.baselibrary.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmInfoListObserver(private val fragment: AlarmInfoFragment) : ObservableList.OnListChangedCallback<ObservableList<PeriodEntry>>() {

    override fun onChanged(sender: ObservableList<PeriodEntry>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch(Dispatchers.Main) {
            fragment.adapter?.ʻ.ʼ()
        }
    }

    override fun onItemRangeChanged(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʾ(positionStart, itemCount)
        }
    }

    override fun onItemRangeInserted(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʿ(positionStart, itemCount)
        }
    }

    override fun onItemRangeMoved(sender: ObservableList<PeriodEntry>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʽ(fromPosition, toPosition)
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            if (sender!!.isEmpty()) {
                fragment.adapter?.ʻ.ʼ()
            }else{
                fragment.adapter?.ʻ.ˆ(positionStart, itemCount)
            }
        }
    }
}
