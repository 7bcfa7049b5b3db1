/*
 * Binds DeviceParamListItem entries into parameter rows that all use one layout, since
 * getItemViewType always returns 0. Parameters of type BitFieldItem, ChoiceValue or
 * ShortPairRegister are chosen rather than typed, so their field is non-focusable and clicks go to
 * ListItemClickListener. Every other parameter gets a focusable field, with
 * ParamKeyboardFocusListener on clicks and ValueFocusChangeListener on focus. Holders are marked
 * non-recyclable, so none is handed to another position through the pool.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DeviceParamItemBinding
import app.filelist.listeners.IndexedItemAdapter
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ShortPairRegister
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.bean.DeviceParamListItem

class DeviceParamAdapter2(
     list: ArrayList<DeviceParamListItem>,
    @JvmField var mode: Int,
     @JvmField val context: Context?,
) :
    IndexedItemAdapter<DeviceParamListItem>(list) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        var b:ViewDataBinding ? = null
        when(p1){
            // With the view type fixed at 0 this branch always runs, so b is set before the b!!
            // below.
            0-> b = BindingInflater.inflate<ViewDataBinding>(context,R.layout.device_param_2,p0,false,
                "null cannot be cast to non-null type com.zenlelia.powerinsight.databinding.DeviceParamItemBinding") as DeviceParamItemBinding

        }

        val h = BindingHolder(b!!)
        h.setIsRecyclable(false)
        return h
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding
        if (b is DeviceParamItemBinding) {
            b.setParamItem(items[p1])
            if (items[p1].param is BitFieldItem || items[p1].param is ChoiceValue || items[p1].param is ShortPairRegister) {
                b.valueInput.isFocusable = false
                b.valueInput.error = null
                // The same listener class is given 0 for the field and 1 for the row.
                b.valueInput.setOnClickListener(ListItemClickListener(this, p1, 0))
                b.itemLayout.setOnClickListener(ListItemClickListener(this, p1, 1))
                b.valueInput.addTextChangedListener(EmptyTextWatcher())
                b.iconView.visibility = View.VISIBLE
            } else {
                b.iconView.visibility = View.INVISIBLE
                // fieldWidth picks the input type: widths 5 and 1 each have their own value, and
                // any other width gets the third.
                when (items[p1].param.fieldWidth) {
                    5 -> b.valueInput.inputType = 131074
                    1 -> b.valueInput.inputType = 143362

                    else -> b.valueInput.inputType = 131073
                }
                b.valueInput.isFocusable = true
                b.itemLayout.setOnClickListener(ParamKeyboardFocusListener(this, b, 0))
                b.valueInput.setOnClickListener(ParamKeyboardFocusListener(this, b, 1))
                b.valueInput.onFocusChangeListener =
                    ValueFocusChangeListener(b,this,p1)
            }
            when (p1) {
                2 -> b.valueView.visibility = View.VISIBLE
                else -> b.valueView.visibility = View.INVISIBLE
            }

            // Only position 2 shows valueView and gets a 10 dp top gap, converted to pixels by
            // AutoSizeUtils; every other row is set back to 0.
            if (p1 == 2) {
                val params = b.itemLayout.layoutParams as RecyclerView.LayoutParams
                params.topMargin = AutoSizeUtils.dp2px(context, 10f)
            } else {
                val params = b.itemLayout.layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
            }
        }
        // Applies the new binding variables to the views at once instead of on the next frame.
        b.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
