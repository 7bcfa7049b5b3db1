package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSn6BasisSetBinding
import app.databinding.ItemSn6BasisSwitchBinding
import app.filelist.listeners.ItemAdapter
import app.model.BitMapParam
import app.model.ChoiceValue
import app.model.ShortPairRegister
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.ArrayList

class DeviceParamAdapter3(list: ArrayList<DeviceParamListItem>, val context: Context) :
    ItemAdapter<DeviceParamListItem>(list) {
    private val switchViewType = 1
    var onValueChanged: ((DeviceParamListItem) -> Unit)? = null

    /**
     * A choice with exactly two options is shown as a toggle. Every other param uses the text row.
     */
    override fun getItemViewType(position: Int): Int {
        val p = items[position].param
        return if ( p is ChoiceValue ) {
            // 只有两个选项时用开关显示
            if (p.choices.size == 2) { switchViewType} else {0}
        } else {0}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = when (viewType) {
            0 -> {
                BindingInflater2.inflateBinding(
                    context,
                    R.layout.item_sn6_basis_set,
                    parent,
                    false
                ) as ItemSn6BasisSetBinding
            }

            switchViewType -> {
                BindingInflater2.inflateBinding(
                    context,
                    R.layout.item_sn6_basis_switch,
                    parent,
                    false
                ) as ItemSn6BasisSwitchBinding
            }

            else -> {
                null
            }
        }
        // An unknown view type gives null here and throws. Holders are never recycled, so
        // listeners stay with their own position.
        val holder = DeviceParamViewHolder(binding!!)
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeviceParamViewHolder
        viewHolder.binding?.let { binding ->
            when (binding) {
                is ItemSn6BasisSetBinding -> {
                    binding.setParamItem(items[position])
                    when {
                        (items[position].param is BitMapParam || items[position].param is ChoiceValue
                                || items[position].param is ShortPairRegister
                                ) -> {
                            binding.tvValue.isFocusable = false
                            binding.tvValue.error = null
                            binding.tvValue.setOnClickListener(
                                ItemSelectListener(this, position, 0)
                            )
                            binding.itemLayout.setOnClickListener(
                                ItemSelectListener(this, position, 1)
                            )
                            binding.tvValue.addTextChangedListener(
                                EmptyTextWatcher()
                            )
                            binding.iconView.visibility=View.VISIBLE
                        }
                        else -> {
                            binding.iconView.visibility=View.INVISIBLE
                            // The keyboard type depends on the field width: 1 and 5 each have
                            // their own type, and other widths share a default.
                            binding.tvValue.inputType =
                                when (items[position].param.fieldWidth) {
                                    1 -> 0x00023002
                                    5 -> 0x00020002
                                    else -> 0x00020001
                                }
                            binding.tvValue.isFocusable = true
                            // Editable rows open the keyboard on a tap. The last argument tells
                            // whether the row (0) or the value (1) was tapped.
                            binding.itemLayout.setOnClickListener(
                                KeyboardFocusListener(this, binding, 0)
                            )
                            binding.tvValue.setOnClickListener(
                                KeyboardFocusListener(this, binding, 1)
                            )
                            binding.tvValue.onFocusChangeListener =
                                ValueFocusChangeListener(binding, this, position)
                        }
                    }
                    // Rows 0, 1, 4 and the last hide their value text. The toggle branch below
                    // repeats these positions and must match.
                    if (position == 0 || position == 1 || position == 4 || position == items.size - 1) {
                        binding.valueView.visibility = View.INVISIBLE
                    } else {
                        binding.valueView.visibility = View.VISIBLE
                    }
                    // Rows 0, 1, 2 and 5 get a 10dp top gap. Other rows reset it to 0 so an
                    // earlier margin is not carried over.
                    if (position == 0 || position == 1|| position == 2 || position == 5) {
                        val layoutParams = binding.itemLayout.layoutParams as
                                RecyclerView.LayoutParams
                        // The layout params are changed in place. No new params object is set on
                        // the view.
                        layoutParams.topMargin = dp(context, 10)
                    } else {
                        val layoutParams = binding.itemLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = 0
                    }
                }

                is ItemSn6BasisSwitchBinding -> {
                    binding.setItem(items[position])
                    binding.toggle.setOnCheckedChangeListener(
                        CheckedChangeListener(this, position)
                    )
                    if (position == 0 || position == 1 || position == 4 || position == items.size - 1) {
                        binding.valueText.visibility = View.INVISIBLE
                    } else {
                        binding.valueText.visibility = View.VISIBLE
                    }
                    if (position == 0 || position == 1 || position == 2 || position == 5) {
                        val layoutParams = binding.rowLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = dp(context, 10)
                    } else {
                        val layoutParams = binding.rowLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = 0
                    }
                }
            }
            binding.executePendingBindings()
        }

    }

    inner class DeviceParamViewHolder(val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(binding!!.root)
}
