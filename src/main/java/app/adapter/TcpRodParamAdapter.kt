/*
 * Shows editable rod parameters in two row kinds: switch parameters as toggles and all others as
 * input fields. getItemViewType returns 1 for a switch and 0 otherwise, and onCreateViewHolder
 * inflates the matching layout for that number. Input rows whose parameter has a rule are not
 * typed into; tapping them calls valueChangedListener with the item. Rows without a rule take
 * signed decimal numbers directly.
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

class TcpRodParamAdapter(list : ArrayList<TcpRodParamListItem>, @JvmField val context: Context): ItemAdapter<TcpRodParamListItem>(list) {

  override fun getItemViewType(position: Int): Int {

    if(items[position].param.isSwitch){
      return 1
    }

    return 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    when (val binding = (holder as TcpRodParamViewHolder).binding) {
      is ItemTcpRodParamBinding -> {
        binding.setTcpRodParamListItem(items[position])

        // With a rule set, the field cannot take focus, its error is cleared, and both the field
        // and the whole row hand the item to valueChangedListener. The icon marks these rows as
        // pick-only.
        if(items[position].param.rule!=null){
          binding.inputText.isFocusable=false

          binding.inputText.error=null

          binding.inputText.setOnClickListener {
            valueChangedListener?.invoke(items[position])
          }

          binding.rootLayout.setOnClickListener {
            valueChangedListener?.invoke(items[position])
          }

          binding.inputText.addTextChangedListener(EmptyTextWatcher())

          binding.iconView.visibility=View.VISIBLE
        }
        else{
          binding.iconView.visibility=View.INVISIBLE

          // Without a rule, the field accepts signed decimal numbers and can take focus. Keyboard
          // click listeners go on the row and the field, and a focus listener is bound to this
          // position.
          binding.inputText.inputType= InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_TEXT_FLAG_MULTI_LINE

          binding.inputText.isFocusable=true

          binding.rootLayout.setOnClickListener (BindingKeyboardClickListener(this,binding,0))
          binding.inputText.setOnClickListener (BindingKeyboardClickListener(this,binding,1))

          binding.inputText.onFocusChangeListener = ValueFocusChangeListener(binding,this,position)

        }

        // Positions 0, 2, 4 and 8 get a 10dp top margin and all others get 0, so a row never keeps
        // a margin from an earlier bind. For example, position 2 gets AutoSizeUtils.dp2px(context,
        // 10f) and position 3 gets 0.
        if (arrayOf(0,2,4,8).contains(position)) {
          (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 10f);
        } else {
          (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).topMargin = 0;
        }

        binding.executePendingBindings()
      }

      is TcpRodSwitchItemBinding -> {
        binding.setItem(items[position])

        // Each bind attaches a new CheckedChangeListener built with this adapter and the row's
        // position.
        binding.switchView.setOnCheckedChangeListener(CheckedChangeListener(this,position))

        (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).topMargin = AutoSizeUtils.dp2px(context, 10f);

        binding.executePendingBindings()
      }
    }
  }


  override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
    // The binding stays null for any view type other than 0 or 1, and the !! below would then
    // throw. getItemViewType only returns those two values.
    var binding :ViewDataBinding? = null
    when (p1) {
      0 -> {
        binding = DataBindingUtil.inflate<ItemTcpRodParamBinding>(LayoutInflater.from(context) ,R.layout.item_tcp_rod_param, p0 ,false)
      }
      1 -> {
        binding = DataBindingUtil.inflate<TcpRodSwitchItemBinding>(LayoutInflater.from(context) ,R.layout.tcp_param_switch_item, p0 ,false)
      }
    }

    val holder = TcpRodParamViewHolder(binding!!)

    // Non-recyclable holders are not put into RecyclerView's pool for reuse by other positions.
    holder.setIsRecyclable(false)
    return holder
  }

  inner class TcpRodParamViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.getRoot())

  /**
   * Null until a caller sets it. It is only called from rows whose parameter has a rule.
   */
  var valueChangedListener : Function1<TcpRodParamListItem,Unit>? = null
}
