/*
 * Shows one IPSStepSetBean per row in the step_set layout, with two editable values and two text
 * views that are filled after the row is bound. Each row's listeners carry the row's position and
 * an index, 0 for the first field and 1 for the second, so one listener class serves both.
 */
package app.adapter

import app.R
import androidx.databinding.DataBindingUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StepSetBinding
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.bean.IPSStepSetBean
import java.util.ArrayList

class IpsStepSetAdapter(list: ArrayList<IPSStepSetBean>, val context: Context) :
    ItemAdapter<IPSStepSetBean>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<StepSetBinding>(LayoutInflater.from(context), R.layout.step_set, parent, false)
        val holder = IpsStepSetViewHolder(binding)
        // Holders are not recycled, so the per-position listeners and posted updates stay with
        // their row.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IpsStepSetViewHolder
        val binding = viewHolder.binding as StepSetBinding
        binding.setStepSet(items[position])
        val firstEditText = binding.firstEditText
        val secondEditText = binding.secondEditText

        // post queues the update on the view's message queue, so it runs on the main thread after
        // this bind returns.
        binding.descriptionView.post(DescriptionUpdater(binding, this, position, 0))
        binding.remarkView.post(DescriptionUpdater(binding, this, position, 1))

        firstEditText.onFocusChangeListener =
            ParamEditFocusListener(binding, this, position, 0)
        secondEditText.onFocusChangeListener =
            ParamEditFocusListener(binding, this, position, 1)
    }

    inner class IpsStepSetViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
