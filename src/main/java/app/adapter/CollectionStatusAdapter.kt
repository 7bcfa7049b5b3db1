/*
 * Shows a list of ParamBean entries in a RecyclerView, one row per item, by inflating the
 * param_item_2 layout with data binding and handing each row its bean through the binding's param
 * variable. The list itself lives in the ItemAdapter base class, and these rows have no click
 * handling.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParamItemBinding3
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.ParamBean
import java.util.ArrayList

/**
 * 采集状态列表
 */
class CollectionStatusAdapter constructor(list: ArrayList<ParamBean>, val context: Context): ItemAdapter<ParamBean>(list){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row view itself.
        val binding  = DataBindingUtil.inflate<ParamItemBinding3>(LayoutInflater.from(context), R.layout.param_item_2, parent,false)
        return CollectionStatusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CollectionStatusViewHolder
        (holder.binding as ParamItemBinding3).apply {
            this.param = items[position]
        }
    }

    inner class CollectionStatusViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)
}
