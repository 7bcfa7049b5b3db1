/*
 * Shows strings in item_string_new rows and reports taps through the onItemClick4 callback instead
 * of a shared listener class. The callback receives both the text and its index. When no callback
 * is set, taps do nothing.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBinding
import app.filelist.listeners.ItemAdapter
import java.util.ArrayList

class StringNewAdapter(list: ArrayList<String>?, val context: Context?): ItemAdapter<String>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TextItemBinding>(LayoutInflater.from(context), R.layout.item_string_new, parent,false)
        return StringNewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StringNewViewHolder
        (holder.binding as TextItemBinding).let {
            it.setText(items[position])
            // A click reports the text and the position at bind time.
            it.root.setOnClickListener { onItemClick4?.invoke(items[position], position) }
        }
    }

    /**
     * Set by the owner after construction. It is read at click time, so it can be assigned or
     * replaced after rows are bound.
     */
    @JvmField var onItemClick4: ((String,Int) -> Unit)? = null


    inner class StringNewViewHolder(val binding: ViewDataBinding): RecyclerView.ViewHolder(binding.root)
}
