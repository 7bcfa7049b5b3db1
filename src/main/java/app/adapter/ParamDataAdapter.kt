/*
 * Shows RegisterItem entries in the charge_info layout, binding each item to its row and setting
 * the title text directly. Holders stay recyclable here, since a bind only sets data and attaches
 * no listeners.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PageDataBinding
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import java.util.ArrayList

class ParamDataAdapter(list: ArrayList<RegisterItem>, private val context: Context) :
    ItemAdapter<RegisterItem>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<PageDataBinding>(LayoutInflater.from(context), R.layout.charge_info, parent, false)
        return ParamDataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ParamDataViewHolder
        val binding = viewHolder.binding as PageDataBinding
        binding.setPageData(items[position])
        // The title shows the label with every backslash-quote pair turned into a plain single
        // quote, so Don\'t becomes Don't.
        binding.titleText.text = items[position].label.replace("\\'", "'")
    }

    inner class ParamDataViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
