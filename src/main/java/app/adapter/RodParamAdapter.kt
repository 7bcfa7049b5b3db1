/*
 * Binds RodParamListItem entries with two row types, chosen by the parameter's isSwitch. Type 0
 * inflates rod_param_item and type 1 inflates rod_param_switch; onBindViewHolder then branches on
 * whether the binding is RodParamBinding or RodParamBinding2. In a value row, a parameter with a
 * rule is picked through ListItemSelectListener on a non-focusable field. A parameter without a
 * rule is typed, with ValueKeyboardFocusListener on clicks and ValueFocusChangeListener on focus.
 * Switch rows send their toggles to CheckedChangeListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RodParamBinding
import app.databinding.RodParamBinding2
import app.filelist.listeners.ItemAdapter
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.bean.RodParamListItem
import com.zenlelia.powerinsight.R

class RodParamAdapter(list: ArrayList<RodParamListItem>, @JvmField val context: Context) :
    ItemAdapter<RodParamListItem>(list) {
    @JvmField var onItemClick2: Function1<RodParamListItem, Unit>? = null

    override fun getItemViewType(position: Int): Int {
        if (items[position].param.isSwitch)return 1
        return 0
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val b = (p0 as BindingHolder).binding
        if (b is RodParamBinding) {
            b.rodParam = items[p1]
            // A non-null rule makes the value a choice, so the field refuses focus and drops any
            // error left from typing. The listener is given 0 for the field and 1 for the row.
            if (items[p1].param.rule != null) {
                b.inputField.isFocusable = false
                b.inputField.error = null
                b.inputField.setOnClickListener(ListItemSelectListener(this, p1, 0))
                b.container.setOnClickListener(ListItemSelectListener(this, p1, 1))
                b.inputField.addTextChangedListener(EmptyTextWatcher())
                b.icon.visibility = View.VISIBLE
            } else {
                b.icon.visibility = View.INVISIBLE
                b.inputField.inputType = 143362
                b.inputField.isFocusable = true
                b.container.setOnClickListener(ValueKeyboardFocusListener(this, b, 0))
                b.inputField.setOnClickListener(ValueKeyboardFocusListener(this, b, 1))
                b.inputField.onFocusChangeListener =
                    ValueFocusChangeListener(b,this,p1,)
            }
            // Positions 0, 2, 4 and 8 get a 10 dp top gap and all others get 0; for example,
            // position 3 gets 0 and position 4 gets 10 dp.
            if (arrayOf(0, 2, 4, 8).contains(p1)) {
                val params = b.container.layoutParams as RecyclerView.LayoutParams
                params.topMargin = AutoSizeUtils.dp2px(context, 10f)
            } else {
                val params = b.container.layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
            }
            b.executePendingBindings()
        }else if (b is RodParamBinding2){
            b.rodItem = items[p1]
            b.rodSwitch.setOnCheckedChangeListener(CheckedChangeListener(this,p1))
            val params = b.rodLayout.layoutParams as RecyclerView.LayoutParams
            // Switch rows get the 10 dp gap at every position.
            params.topMargin = AutoSizeUtils.dp2px(context, 10f)
            b.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        var b:ViewDataBinding ?= null
        when(p1){
            0->b=
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.rod_param_item, p0, false)
            1->b=
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.rod_param_switch, p0, false)
        }

        val h = BindingHolder(b!!)
        // Non-recyclable holders are not handed to another position through the pool.
        h.setIsRecyclable(false)
        return h
    }

    inner class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
