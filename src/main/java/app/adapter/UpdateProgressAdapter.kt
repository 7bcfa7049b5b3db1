package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.camera.lifecycle.b_2
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemUpdateProgressBinding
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
            R.layout.item_update_progress,
            p0,
            false,
            "inflate(LayoutInflater.f…update_progress,p0,false)"
        ) as ItemUpdateProgressBinding
        return BindingHolder(b)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding as ItemUpdateProgressBinding
        val item = items[p1]
        // The layout reads the progress fields from this bean.
        b.progressBean = item
        // The text generator is set again on every bind, so a recycled holder never keeps one from
        // an earlier row.
        b.progressView.setQMUIProgressBarTextGenerator(b_2.`ˆ`)
    }

    /**
     * Keeps the binding so onBindViewHolder can cast it back to the row type.
     */
    inner class BindingHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.`ˉ`)

}
