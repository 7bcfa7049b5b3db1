/*
 * Shows DeviceParamListItem rows in a RecyclerView as either a switch row or a standard row, and
 * wires each row's listeners to the item's position. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on the binding's
 * class to set the item and its listeners. On a standard row the value is either picked or typed,
 * depending on the param's class. Spacing and value visibility depend on fixed list positions, so
 * the layout relies on the items arriving in a set order.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DeviceParamItemBinding
import app.databinding.DeviceParamItemBinding3
import me.jessyan.autosize.utils.AutoSizeUtils
import app.filelist.listeners.ItemAdapter
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ShortPairRegister
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.ArrayList

class DeviceParamAdapter3(list: ArrayList<DeviceParamListItem>, @JvmField val context: Context) :
    ItemAdapter<DeviceParamListItem>(list) {
    private val switchViewType = 1
    @JvmField var onValueChanged: ((DeviceParamListItem) -> Unit)? = null

    /**
     * Returns switchViewType only for a ChoiceValue with exactly two choices. Every other param
     * gets type 0, including a ChoiceValue with three choices.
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
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.device_param_2,
                    parent,
                    false
                ) as DeviceParamItemBinding
            }

            switchViewType -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.device_param_item_3,
                    parent,
                    false
                ) as DeviceParamItemBinding3
            }

            else -> {
                // Any other view type leaves binding null, which makes the !! below throw.
                null
            }
        }
        val holder = DeviceParamViewHolder(binding!!)
        // Holders are not recycled, so listeners built for one position never end up on a view
        // shown for another.
        holder.setIsRecyclable(false)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeviceParamViewHolder
        viewHolder.binding?.let { binding ->
            when (binding) {
                is DeviceParamItemBinding -> {
                    binding.setParamItem(items[position])
                    // Params of these three classes are picked rather than typed. The input is
                    // made non-focusable, and clicks on the field (0) or on the row (1) go to
                    // ItemSelectListener for this position.
                    when {
                        (items[position].param is BitFieldItem || items[position].param is ChoiceValue
                                || items[position].param is ShortPairRegister
                                ) -> {
                            binding.valueInput.isFocusable = false
                            binding.valueInput.error = null
                            binding.valueInput.setOnClickListener(
                                ItemSelectListener(this, position, 0)
                            )
                            binding.itemLayout.setOnClickListener(
                                ItemSelectListener(this, position, 1)
                            )
                            binding.valueInput.addTextChangedListener(
                                EmptyTextWatcher()
                            )
                            binding.iconView.visibility=View.VISIBLE
                        }
                        else -> {
                            binding.iconView.visibility=View.INVISIBLE
                            // The keyboard type follows fieldWidth: widths 1 and 5 each get their
                            // own input type, and every other width shares a third.
                            binding.valueInput.inputType =
                                when (items[position].param.fieldWidth) {
                                    1 -> 0x00023002
                                    5 -> 0x00020002
                                    else -> 0x00020001
                                }
                            binding.valueInput.isFocusable = true
                            binding.itemLayout.setOnClickListener(
                                KeyboardFocusListener(this, binding, 0)
                            )
                            binding.valueInput.setOnClickListener(
                                KeyboardFocusListener(this, binding, 1)
                            )
                            binding.valueInput.onFocusChangeListener =
                                ValueFocusChangeListener(binding, this, position)
                        }
                    }
                    // Positions 0, 1, 4 and the last one hide the value view but keep its space,
                    // because an INVISIBLE view still takes part in layout.
                    if (position == 0 || position == 1 || position == 4 || position == items.size - 1) {
                        binding.valueView.visibility = View.INVISIBLE
                    } else {
                        binding.valueView.visibility = View.VISIBLE
                    }
                    // Positions 0, 1, 2 and 5 get a 10 dp top margin converted to pixels by
                    // AutoSizeUtils. All others are set to 0 explicitly.
                    if (position == 0 || position == 1|| position == 2 || position == 5) {
                        val layoutParams = binding.itemLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = AutoSizeUtils.dp2px(context, 10f)
                    } else {
                        val layoutParams = binding.itemLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = 0
                    }
                }

                is DeviceParamItemBinding3 -> {
                    binding.setItem(items[position])
                    // Switch rows report toggles through CheckedChangeListener for this position
                    // instead of through text input.
                    binding.toggle.setOnCheckedChangeListener(
                        CheckedChangeListener(this, position)
                    )
                    // Applies the same visibility and margin rules as the standard row to this
                    // layout's own views.
                    if (position == 0 || position == 1 || position == 4 || position == items.size - 1) {
                        binding.valueText.visibility = View.INVISIBLE
                    } else {
                        binding.valueText.visibility = View.VISIBLE
                    }
                    if (position == 0 || position == 1 || position == 2 || position == 5) {
                        val layoutParams = binding.rowLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = AutoSizeUtils.dp2px(context, 10f)
                    } else {
                        val layoutParams = binding.rowLayout.layoutParams as
                                RecyclerView.LayoutParams
                        layoutParams.topMargin = 0
                    }
                }
            }
            // Applies pending binding expressions now, so the views show the bound item before
            // this call returns rather than on the next frame.
            binding.executePendingBindings()
        }

    }

    /**
     * The binding is typed as nullable, but its root is read with !!, so a holder built with null
     * throws.
     */
    inner class DeviceParamViewHolder(val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(binding!!.root)
}
