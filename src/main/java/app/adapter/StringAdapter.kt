package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StringItemBinding
import app.filelist.listeners.ItemAdapter
import java.util.ArrayList

/**
 * 字符串列表
 *
 */
class StringAdapter(list: ArrayList<String>?, val context: Context?): ItemAdapter<String>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<StringItemBinding>(LayoutInflater.from(context), R.layout.string_item, parent,false)
        return StringViewHolder(binding)
    }

    /**
     * Each bind assigns the text and a click listener holding the current position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StringViewHolder
        (holder.binding as StringItemBinding).let {
            it.text = items[position]
            // The listener is replaced on every bind, so a recycled row reports its new position.
            it.rootLayout.setOnClickListener(ItemClickListener(this,position))
        }
    }

    inner class StringViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)
}
