package alarminfo

import androidx.databinding.k_2
import strings.StringDecoder
import app.model.PeriodEntry
import app.util.GeometryUtil
import com.zenlelia.baselibrary.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmInfoListObserver(private val fragment: AlarmInfoFragment) : k_2.a_2<k_2<PeriodEntry>>() {

    override fun ʻ(sender: k_2<PeriodEntry>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch(Dispatchers.Main) {
            fragment.adapter?.ʻ.ʼ()
        }
    }

    override fun ʼ(sender: k_2<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʾ(positionStart, itemCount)
        }
    }

    override fun ʽ(sender: k_2<PeriodEntry>?, positionStart: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʿ(positionStart, itemCount)
        }
    }

    override fun ʾ(sender: k_2<PeriodEntry>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        val lifecycleScope = GeometryUtil.lifecycleScopeOf(fragment)
        lifecycleScope.launch( Dispatchers.Main) {
            fragment.adapter?.ʻ.ʽ(fromPosition, toPosition)
        }
    }

    override fun ʿ(sender: k_2<PeriodEntry>?, positionStart: Int, itemCount: Int) {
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
