/*
 * Shows self-use plans, each with a readable list of days and an enable switch. Every bind turns
 * the item's cycle into joined day names, sends row clicks to ItemClickListener and switch changes
 * to EnableToggleListener, then sets the switch from the item. toggleListener is a nullable
 * callback, left null until assigned.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ElroBexItemBinding3
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean

class SelfUsePlanAdapter(list: ArrayList<ElroBexBean>, @JvmField val context:Context) :
    ItemAdapter<ElroBexBean>(list) {
    var toggleListener: ((Int, Boolean) -> Unit)? = null
    /**
     * Day names are loaded once, on first use during binding.
     */
    val weekLists by lazy {
        context.resources.getStringArray(R.array.stringarray_dayofweek)
    }
    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        var binding: ElroBexItemBinding3 =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.elro_bex, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding
        binding as ElroBexItemBinding3
        binding.setElroBex(items!![position])
        val stringBuilder = StringBuilder()
        val b = items!![position].cycle.reversed().toString()
        // The cycle is reversed into b so that index i lines up with weekLists[i], and length caps
        // the loop at the shorter of the two. When b[7] is '0', every day name is listed;
        // otherwise only days whose character is '1' are listed. With seven names, b = "10100001"
        // lists the names at 0 and 2.
        val length = if (b.length > weekLists.size) weekLists.size else b.length
        /**
         * 每天
         */
        if (b[7] == '0') {
            for (i in 0 until length) {
                stringBuilder.append(weekLists[i] + "、")
            }
        } else {
            for (i in 0 until length) {
                if (b[i] == '1') {
                    stringBuilder.append(weekLists[i] + "、")
                }
            }
        }
        // Each name is followed by '、', so dropLast(1) trims the last separator; an empty builder
        // stays empty.
        binding.firstLabel.text = stringBuilder.toString().dropLast(1)
        binding.planLayout.setOnClickListener(ItemClickListener(this, position))
        binding.enableSwitch.setOnCheckedChangeListener(
            EnableToggleListener(
                this,
                position,
                binding
            )
        )
        // The switch state is set from the item after the listener is attached.
        binding.enableSwitch.isChecked = items!![position].enable

    }

    inner class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
