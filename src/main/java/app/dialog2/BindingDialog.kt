/*
 * Shows a full-width, content-high dialog whose chart layout is inflated through data binding in
 * the constructor. showMessage binds a series and a memo to that layout, clears its loading flag
 * and then opens the dialog, so one instance can be shown again with new values.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.beans.Memo
import app.databinding.ChartBinding
import app.model.TimestampedSeries

class BindingDialog(context: Context) : Dialog(context, R.style.DialogStyleNoTitle) {
    lateinit var binding: ChartBinding
    init {
        val inflate = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflate,R.layout.chart,null,false)
        // 设置内容页面的布局文件
        setContentView(binding.root)
        
        // 设置弹窗的尺寸
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 根据需要进行高度的设置或使用预设的方式进行高度的设置
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /** Shows the curve of one memo, drawn with the series it belongs to. */
    fun showMessage(series: TimestampedSeries?, memo: Memo) {
        // All three binding variables are set before show(), so the dialog first appears with the
        // series, the memo and the loading flag already bound; the series may be null.
        binding.setChartModel(series)
        binding.setChartData(memo)
        binding.setLoading(false)
        show()
    }
}
