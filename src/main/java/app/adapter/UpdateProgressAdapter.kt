package app.adapter

import android.content.Context
import android.view.ViewGroup
import com.qmuiteam.qmui.widget.QMUIProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UpdateProgressBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.UpdateProgressBean

/**
 * Adapter with a single layout and no view types.
 */
class UpdateProgressAdapter(
    list: ArrayList<UpdateProgressBean>,
    private val context: Context,
) :
    ItemAdapter<UpdateProgressBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val b = BindingInflater.inflate(
            context,
            R.layout.update_progress,
            p0,
            false,
            "inflate(LayoutInflater.f…update_progress,p0,false)"
        ) as UpdateProgressBinding
        return BindingHolder(b)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding as UpdateProgressBinding
        val item = items[p1]
        // The layout reads the progress fields from this bean.
        b.setProgressBean(item)
        // The text generator is set again on every bind, so a recycled holder never keeps one from
        // an earlier row.
        b.progressView.setQMUIProgressBarTextGenerator { _, value, maxValue -> "${value * 100 / maxValue}%" }
    }

    /**
     * Keeps the binding so onBindViewHolder can cast it back to the row type.
     */
    inner class BindingHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

}
