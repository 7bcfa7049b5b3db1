/*
 * Binds each RegisterItem to an item_info_text row through data binding. onCreateViewHolder
 * inflates the layout without attaching it to the parent. onBindViewHolder only hands the item at
 * that position to the binding, so the layout decides what is shown.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import app.R
import app.databinding.ItemInfoTextBinding
import java.util.ArrayList

class InverterLabelAdapter(list: ArrayList<RegisterItem>, private val context: Context) :
    ItemAdapter<RegisterItem>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemInfoTextBinding>(
            LayoutInflater.from(context),
            R.layout.item_info_text,
            p0, false
        )
        return InverterLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds an InverterLabelViewHolder.
        val binding = (holder as InverterLabelViewHolder).binding as ItemInfoTextBinding
        binding.setItem(items[position])
    }

    inner class InverterLabelViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
