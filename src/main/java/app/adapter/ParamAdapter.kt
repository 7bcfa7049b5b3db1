/*
 * Lists TcpRodParamListItem rows in two layouts: switch params get a toggle row, and all others
 * get an input row. Input rows whose param has a rule are not focusable and send clicks to
 * ItemListClickListener. Rows without a rule take signed decimal numbers typed in place and pass
 * focus changes to ValueFocusChangeListener. Toggle edits go through CheckedChangeListener, which
 * writes the pending bytes into the item's newValue.
 */
package app.adapter

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ItemTcpRodParamBinding
import app.databinding.TcpRodSwitchItemBinding
import app.filelist.listeners.ItemAdapter
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.bean.TcpRodParamListItem
import java.util.ArrayList

class ParamAdapter(list: ArrayList<TcpRodParamListItem>, @JvmField val context: Context) :
    ItemAdapter<TcpRodParamListItem>(list) {
    var clickListener: ((TcpRodParamListItem) -> Unit)? = null
    override fun getItemViewType(position: Int): Int {
        // View type 1 is the switch layout and 0 is the input layout; onCreateViewHolder handles
        // only these two.
        return if (items[position].param.isSwitch) 1 else 0
    }

    override fun onCreateViewHolder(p0: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: ViewDataBinding? = when (viewType) {
            0 -> DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_tcp_rod_param, p0, false)
            1 -> DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcp_param_switch_item, p0, false)
            else -> null
        }
        // Any other viewType leaves view null, so the !! throws here.
        val holder = ParamViewHolder(view!!)
        //新增这个属性false
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val binding = (viewHolder as ParamViewHolder).binding
        binding?.also {
            when (it) {
                is ItemTcpRodParamBinding -> {
                    it.setTcpRodParamListItem(items[position])
                    // With a rule, the field is not typed into: clicks on the field (id 0) and on
                    // the row (id 1) both go to ItemListClickListener, and the icon is shown.
                    if (items[position].param.rule != null) {
                        it.inputText.also { view ->
                            view.isFocusable = false
                            view.error = null
                        }
                        it.inputText.setOnClickListener(ItemListClickListener(this, position, 0))
                        it.rootLayout.setOnClickListener(ItemListClickListener(this, position, 1))
                        // Each bind adds one more EmptyTextWatcher, because addTextChangedListener
                        // appends to the watchers already on the view rather than replacing them.
                        it.inputText.addTextChangedListener(EmptyTextWatcher())
                        it.iconView.visibility = View.VISIBLE
                    } else {
                        it.iconView.visibility = View.INVISIBLE
                        it.inputText.also { view ->
                            view.inputType = InputType.TYPE_CLASS_NUMBER or
                                    InputType.TYPE_NUMBER_FLAG_SIGNED or
                                    InputType.TYPE_NUMBER_FLAG_DECIMAL or
                                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            view.isFocusable = true
                        }
                        it.rootLayout.also { view ->
                            view.setOnClickListener(ShowKeyboardOnClickListener(this, it, 0))
                        }
                        it.inputText.also { view ->
                            view.setOnClickListener(ShowKeyboardOnClickListener(this, it, 1))
                            view.onFocusChangeListener = ValueFocusChangeListener(it, this, position)
                        }
                    }
                    // executePendingBindings applies the new item right away, so the views show it
                    // before the row is drawn.
                    it.executePendingBindings()
                }
                is TcpRodSwitchItemBinding -> {
                    it.item = items[position]
                    it.switchView.setOnCheckedChangeListener(CheckedChangeListener(this, position))
                    it.rootLayout.also { view ->
                        (view.layoutParams as RecyclerView.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 10f);
                    }
                    it.executePendingBindings()
                }
            }
        }
    }

    inner class ParamViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewDataBinding = binding
    }
}
