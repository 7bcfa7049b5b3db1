/*
 * Binds each RegisterItem to a time_info row through data binding. The item at each position is
 * handed to the binding's param variable, and no other view logic runs, so the layout decides what
 * is displayed.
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
import app.databinding.ParamItemBinding5
import java.util.ArrayList

class PlanItemAdapter(list: ArrayList<RegisterItem>, private val context: Context) :
    ItemAdapter<RegisterItem>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ParamItemBinding5>(
            LayoutInflater.from(context),
            R.layout.time_info,
            p0, false
        )
        return InverterEnergyLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is valid because onCreateViewHolder is the only place holders are created, and
        // it always returns an InverterEnergyLabelViewHolder.
        val binding = (holder as InverterEnergyLabelViewHolder).binding as ParamItemBinding5
        binding.setParam(items[position])
    }

    inner class InverterEnergyLabelViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

}
