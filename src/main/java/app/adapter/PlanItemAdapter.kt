package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.model.RegisterItem
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.databinding.ItemInverterLabelEnergyBinding
import java.util.ArrayList

/**
 * Read-only RegisterItem rows in the energy label layout. All display comes from the param
 * binding, and no click handling is set.
 */
class PlanItemAdapter(list: ArrayList<RegisterItem>, private val context: Context) :
    ItemAdapter<RegisterItem>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemInverterLabelEnergyBinding>(
            LayoutInflater.from(context),
            R.layout.item_inverter_label_energy,
            p0, false
        )
        return InverterEnergyLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as InverterEnergyLabelViewHolder).binding as ItemInverterLabelEnergyBinding
        // Not flushed with executePendingBindings, so new values appear on the next frame.
        binding.setParam(items[position])
    }

    inner class InverterEnergyLabelViewHolder(val binding: ViewDataBinding) :
        ViewHolder(binding.root)

}
