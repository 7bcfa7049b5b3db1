/*
 * Shows RegisterItem entries in item_odm_alarm rows, passing each position's item to its
 * ItemBinding as the model.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import com.zenlelia.powerinsight.R

class OdmAlarmAdapter(list:ArrayList<RegisterItem>,val context:Context):ItemAdapter<RegisterItem>(list) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which inflates only ItemBinding, so the cast
        // holds. Holders are left recyclable and are rebound on reuse.
        val binding = (holder as BindingViewHolder).binding
        (binding as ItemBinding).setItemModel(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding: ItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_odm_alarm, parent, false)
        return BindingViewHolder(binding)
    }
    inner class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
