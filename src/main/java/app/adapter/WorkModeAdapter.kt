/*
 * Lists WorkModeBean entries in work_mode_item rows whose clicks, label visibility, icon and check
 * mark depend on the bean. For types 0 and 1, row and third-icon taps go to WorkModeClickListener
 * with tags 0 and 1. Every other type uses tags 2 and 3, so the listener can tell both the tap
 * target and the type group apart. Holders are never recycled, so each row keeps the views it was
 * set up with.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.WorkModeBean
import app.databinding.WorkModeItemBinding
import java.util.ArrayList

class WorkModeAdapter(list: ArrayList<WorkModeBean>, private val context: Context) :
    ItemAdapter<WorkModeBean>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<WorkModeItemBinding>(
            LayoutInflater.from(context),
            R.layout.work_mode_item,
            p0, false
        )
        val holder = WorkModeViewHolder(binding)
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as WorkModeViewHolder).binding as WorkModeItemBinding
        binding.setWorkMode(items[position])
        when (items[position].type) {
            0, 1 -> {
                binding.rootLayout.setOnClickListener(WorkModeClickListener(this, position, 0))
                binding.iconThree.setOnClickListener(WorkModeClickListener(this, position, 1))
            }
            else -> {
                binding.rootLayout.setOnClickListener(WorkModeClickListener(this, position, 2))
                binding.iconThree.setOnClickListener(WorkModeClickListener(this, position, 3))
            }
        }
        // Only type 1 shows labelOne and labelFour. INVISIBLE is used rather than GONE so their
        // space is kept and rows of every type keep the same layout.
        if(items[position].type == 1){
            binding.labelOne.visibility = View.VISIBLE
            binding.labelFour.visibility = View.VISIBLE
        }else{
            binding.labelOne.visibility = View.INVISIBLE
            binding.labelFour.visibility = View.INVISIBLE
        }

        binding.iconOne.setImageResource(items[position].iconId)
        binding.labelTwo.compoundDrawablePadding = 10

        // When checking is enabled, the check icon sits at the end of labelTwo, 10 px from the
        // text as set by compoundDrawablePadding. Otherwise all compound drawables are removed so
        // no earlier icon remains.
        if(items[position].isCheckEnable()){
            val img = context.getDrawable(R.drawable.icon_check)
            binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null)
        }else{
            binding.labelTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        binding.executePendingBindings()
    }

    inner class WorkModeViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

}
