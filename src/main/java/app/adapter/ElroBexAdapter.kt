/*
 * Shows KeyValueBean entries in a RecyclerView, inflating one item_key_value row per entry through
 * BindingInflater and keeping its binding in BindingHolder. Binding only passes the entry to the
 * layout with setItem, so the row shows whatever the layout binds to the item.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeyValueItemBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.KeyValueBean

class ElroBexAdapter(list: ArrayList<KeyValueBean>, private val context: Context?) :
    ItemAdapter<KeyValueBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val b = BindingInflater.inflate(
            context,
            R.layout.item_key_value,
            p0,
            false,
            "inflate(LayoutInflater.f…tem_charge_plan,p0,false)"
        ) as KeyValueItemBinding
        return BindingHolder(b)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding as KeyValueItemBinding
        b.setItem(items[p1])
    }

    inner class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
