/*
 * Lists IPSStepBean steps, inflating item_ips_step for each row and handing that position's bean
 * to its StepItemBinding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StepItemBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.IPSStepBean

class IpsStepAdapter(list:ArrayList<IPSStepBean>,val context:Context) :
    ItemAdapter<IPSStepBean>(list) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates StepItemBinding rows.
        val binding = (holder as BindingViewHolder).binding
        (binding as StepItemBinding).setStep(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        var binding: StepItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ips_step, parent, false)
        var viewHolder = BindingViewHolder(binding)
        // Holders are never recycled, so each position keeps the row inflated for it and is bound
        // only with its own step.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    inner class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
