package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxTextBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import java.util.ArrayList

/**
 *  星期周期选择列表
 */
class WeekCycleAdapter constructor(list: ArrayList<CheckBoxTextBean>, val context: Context): ItemAdapter<CheckBoxTextBean>(list) {

    /**
     * Callback taking the item, its position and the new checked state; stays null until assigned.
     */
    var onItemCheckedChange : ((CheckBoxTextBean,Int,Boolean) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CheckBoxTextBinding>(LayoutInflater.from(context), R.layout.check_box_text, parent,false)
        return WeekCycleViewHolder(binding).apply {
            // Holders are never recycled, so each row keeps its own binding and listener.
            this.isRecyclable = false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as WeekCycleViewHolder
        (holder.binding as CheckBoxTextBinding).let {
            it.checkBoxText = this.items[position]
            it.rootLayout.setOnClickListener(ItemClickListener(this,position))
            // Applies checkBoxText at once, so the checkbox shows the item's state before the row
            // is drawn.
            holder.binding.executePendingBindings()
        }
    }

    inner class WeekCycleViewHolder constructor(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)

}
