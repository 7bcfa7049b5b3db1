package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemParamDataBinding
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import java.util.ArrayList

class ParamDataAdapter(list: ArrayList<RegisterItem>, private val context: Context) :
    ItemAdapter<RegisterItem>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemParamDataBinding.inflate(LayoutInflater.from(context), parent, false)
        return ParamDataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw if this adapter is given a holder or binding from another layout.
        val viewHolder = holder as ParamDataViewHolder
        val binding = viewHolder.binding as ItemParamDataBinding
        binding.pageData = items[position]
        // The name string may hold a backslash before an apostrophe, so the backslash is stripped
        // before display.
        binding.titleText.text = items[position].nameResName.replace("\\'", "'")
    }

    inner class ParamDataViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
