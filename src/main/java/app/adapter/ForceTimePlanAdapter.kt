/*
 * Shows ElroBexBean items in cards and spells out each item's weekly cycle as day names taken from
 * a string-array resource. CycleUtils turns the cycle value into a digit string, which is read one
 * character per day. The chosen names are joined and written to nameText. Cards also get a left
 * margin that alternates with position: even positions get none and odd positions get 10dp. Both
 * branches set the margin because a recycled holder would otherwise keep the margin from its last
 * position.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.filelist.listeners.ItemAdapter
import app.utils.CycleUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean
import app.databinding.ElroBexItemBinding as ItemForcetimePlanBinding

/**
 * @Description 功能简介：定时强制充放电-充放电计划列表
 */
class ForceTimePlanAdapter(
    items: ArrayList<ElroBexBean>, private val context: Context
) : ItemAdapter<ElroBexBean>(items) {
    private val weekLists by lazy { context.resources.getStringArray(R.array.stringarray_dayofweek) }
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder =
            ForceTimeHolder(BindingInflater.inflate<ItemForcetimePlanBinding>(context, R.layout.item_self_use_plan, p0, false))

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val binding = (p0 as ForceTimeHolder).binding as ItemForcetimePlanBinding
        binding.setElroBex(items[p1])
        //周循环
        val buffer = StringBuilder()
        val cycleString =CycleUtils.cycleToBinary(items[p1].cycle).toString()
        // weekLength stops the loops at whichever is shorter, the digit string or the name array.
        val weekLength=if (cycleString.length > weekLists.size) weekLists.size else cycleString.length
        // The eighth character picks the mode. With '0', every day name up to weekLength is
        // listed; otherwise only days whose character is '1' are listed. For example, "10100001"
        // with seven names lists names 0 and 2.
        if (cycleString[7]=='0'){
            for (i in 0 until weekLength) {
                buffer.append(weekLists[i] + "、")
            }
        }else{
            for (i in 0 until weekLength) {
                if (cycleString[i]=='1'){
                    buffer.append(weekLists[i] + "、")
                }
            }
        }
        binding.nameText.text=CycleUtils.removeTrailing(buffer.toString(),1)
        binding.rootLayout.setOnClickListener(ItemClickListener(this, p1))
        //左右间距
        if (p1%2==0){
            (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).leftMargin = 0
        }else{
            (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).leftMargin =
                    AutoSizeUtils.dp2px(context, 10f)
        }
    }

    inner class ForceTimeHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
