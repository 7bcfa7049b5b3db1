/*
 * Shows dry-contact parameters in a RecyclerView, either as a flat list or, when mode is 1, as a
 * fixed layout of 13 rows built from blocks of 12 items. getItemCount and getItemViewType choose
 * the row kind for each position. onCreateViewHolder inflates the matching data-binding layout.
 * onBindViewHolder maps the position to item indices and wires listeners that receive this
 * adapter, the binding or the position. In mode 1, positions 0, 4, 8 and 12 are edit rows, 1, 5
 * and 9 are time rows, 2, 6 and 10 are day-cycle rows, and 3, 7 and 11 are switch rows. Values
 * picked by row listeners such as TimeSetListener are held in an item's newValue, which the cycle
 * row reads before the stored value.
 */
package app.adapter

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceParamListItemBinding
import app.databinding.ItemDeviceParamEditBinding
import app.databinding.ParamItemBinding6
import app.databinding.RecyclerListBinding
import app.filelist.listeners.IndexedItemAdapter
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ShortPairRegister
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import com.zenlelia.powerinsight.bean.DeviceParamListItem

/**
 * 干接点参数设置适配器
 */
class DryContactParamAdapter(
    list: ArrayList<DeviceParamListItem>,
    @JvmField var mode: Int,
    @JvmField val context: Context
) :
    IndexedItemAdapter<DeviceParamListItem>(list) {
    /**
     * View type codes. 0 is the plain edit row, and these three must stay distinct from it and
     * from each other, since onCreateViewHolder and getItemViewType both switch on them.
     */
    @JvmField val switchViewType = 2
    @JvmField val timeViewType = 3
    @JvmField val cycleViewType = 4
    /**
     * An empty list gives 0 rows in either mode. In mode 1 the count is fixed at 13 whatever the
     * list size, and binding reads up to items[36], so the list then needs at least 37 entries.
     */
    override fun getItemCount(): Int {
        return if (items!!.size == 0) {
            0
        } else {
            if (mode == 1) {
                13
            } else {
                items!!.size
            }
        }
    }

    /**
     * In mode 1 the kind depends only on position and repeats every 4 rows. Otherwise an item
     * whose param is a ChoiceValue with exactly two choices becomes a switch row, and everything
     * else is an edit row; a ChoiceValue with three choices stays type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mode == 1) {
            when (position) {
                1, 5, 9 -> {
                    timeViewType
                }
                2, 6, 10 -> {
                    cycleViewType
                }
                3, 7, 11 -> {
                    switchViewType
                }
                else -> {
                    0
                }
            }
        } else {
            val param = items!![position].param
            if (param is ChoiceValue && param.choices.size == 2) {
                switchViewType
            } else {
                0
            }
        }
    }

    /**
     * Each view type maps to one layout and binding class. A type outside these four leaves
     * binding null, and the !! below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding: ViewDataBinding? = null
        when (viewType) {
            0 -> {
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_drycontact_info_set,
                    parent,
                    false
                ) as ItemDeviceParamEditBinding
            }
            switchViewType -> {
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_param_switch,
                    parent,
                    false
                ) as ParamItemBinding6
            }

            timeViewType -> {
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_drycontact_time,
                    parent,
                    false
                ) as DeviceParamListItemBinding
            }

            cycleViewType -> {
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_drycontact_cycle,
                    parent,
                    false
                ) as RecyclerListBinding
            }
        }
        val bindingViewHolder = BindingViewHolder(binding!!)
        // Holders are never recycled, so every position gets its own inflated row, and listeners
        // set in onBindViewHolder are never carried over to another position.
        bindingViewHolder.setIsRecyclable(false)
        return bindingViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding ?: return
        when (binding) {
            is ItemDeviceParamEditBinding -> {
                var parameter: DeviceParamListItem
                // In mode 1 the edit rows at positions 4, 8 and 12 show the first item of blocks 1
                // to 3 (items 12, 24 and 36). Position 0 and every bind outside mode 1 use
                // items[position], because -1 matches no case.
                when (if (mode == 1) position else -1) {
                    0 -> {
                        parameter = items!![position]
                    }
                    4 -> {
                        parameter = items!![12]
                    }
                    8 -> {
                        parameter = items!![24]
                    }
                    12 -> {
                        parameter = items!![36]
                    }
                    else -> {
                        parameter = items!![position]
                    }
                }
                binding.setItem(parameter)
                // The description is filled by a Runnable posted to expandableText, so it runs
                // later from the UI thread's queue rather than during binding. 0 marks the
                // edit-row binding; the switch row passes 1.
                binding.expandableText.post(
                    DescriptionRunnable(
                        binding,
                        parameter,
                        0
                    )
                )
                // Parameters picked from a set or bit field are not typed in. The field is made
                // unfocusable and any error is cleared. Clicks on the value (flag 0) or the name
                // (flag 1) go to ParamItemClickListener, and the icon is shown.
                if (parameter.param is BitFieldItem || parameter.param is ChoiceValue || parameter.param is ShortPairRegister) {
                    binding.editText.isFocusable = false
                    binding.editText.error = null
                    binding.editText.setOnClickListener(
                        ParamItemClickListener(
                            this,
                            parameter,
                            position,
                            0
                        )
                    )
                    binding.nameText.setOnClickListener(
                        ParamItemClickListener(
                            this,
                            parameter,
                            position,
                            1
                        )
                    )
                    binding.editText.addTextChangedListener(EmptyTextWatcher())
                    binding.iconView.visibility = View.VISIBLE

                } else {
                    // Free-entry parameters hide the icon and get a keyboard chosen by fieldWidth:
                    // 5 gives unsigned digits, 1 allows a sign and a decimal point, and any other
                    // width gives plain text. All of them allow multiple lines.
                    binding.iconView.visibility = View.INVISIBLE
                    when (parameter.param.fieldWidth) {
                        5 -> binding.editText.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                        1 -> binding.editText.inputType =
                            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_TEXT_FLAG_MULTI_LINE

                        else -> binding.editText.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }
                    // Input rows are focusable. Clicks on the name (flag 0) or the field (flag 1)
                    // are handled by FocusInputClickListener with this binding.
                    binding.editText.isFocusable = true
                    binding.nameText.setOnClickListener(
                        FocusInputClickListener(
                            this,
                            binding,
                            0
                        )
                    )
                    binding.editText.setOnClickListener(
                        FocusInputClickListener(
                            this,
                            binding,
                            1
                        )
                    )

                    // The focus listener receives the binding, adapter, position and mapped item,
                    // so it works on this row's parameter.
                    binding.editText.onFocusChangeListener =
                        ParamFocusListener(binding, this, position, parameter)

                }
            }

            is ParamItemBinding6 -> {
                var parameter: DeviceParamListItem
                // Switch rows 3, 7 and 11 read the last item of each block: items[11], items[23]
                // and items[35]. This remap applies at those positions in mode 1 only.
                when (if (mode == 1) position else -1) {
                    3 -> {
                        parameter = items!![11]
                    }
                    7 -> {
                        parameter = items!![23]
                    }
                    11 -> {
                        parameter = items!![35]
                    }
                    else -> {
                        parameter = items!![position]
                    }
                }
                binding.setItem(parameter)
                binding.expandableText.post(
                    DescriptionRunnable(
                        binding,
                        parameter,
                        1
                    )
                )
                // Every bind attaches a fresh listener tied to the mapped item, not to
                // items[position].
                binding.switchView.setOnCheckedChangeListener(ParamSwitchListener(parameter, 0))

            }

            is DeviceParamListItemBinding -> {
                // Time rows read two items per block: position / 4 * 12 selects the block, and +1
                // and +2 select the items. For position 5, 5 / 4 = 1, so items 13 and 14 are used.
                binding.setSelectedParamItem(items!![position / 4 * 12 + 1])
                binding.setParamItem(items!![position / 4 * 12 + 2])
                // TimePickerClickListener gets the binding and position; flag 0 marks the value
                // view and 1 the title view.
                binding.valueView.setOnClickListener(TimePickerClickListener(this, binding, position, 0))
                binding.titleView.setOnClickListener(TimePickerClickListener(this, binding, position, 1))

            }
            is RecyclerListBinding -> {
                val list = ArrayList<CheckBoxTextBean>()
                // Cycle rows at 2, 6 and 10 give block starts 0, 12 and 24. For position 6: (6 -
                // 2) / 4 * 12 = 12.
                val index = (position - 2) / 4 * 12
                val parameter = items!![index + 10]
                // The everyday entry comes from item index + 10. A pending newValue is decoded and
                // takes precedence over the stored numericValue, and the box is checked only when
                // the value equals 1.0.
                val newValue = parameter.newValue
                if (null != newValue) {
                    list.add(CheckBoxTextBean(context.getString(R.string.everyday), parameter.param.getNumericValue(newValue, 0) == 1.0))
                } else {
                    list.add(CheckBoxTextBean(context.getString(R.string.everyday), (parameter.param.numericValue == 1.0)))
                }
                val weekList = context.resources.getStringArray(R.array.stringarray_dayofweek)

                // Weekday boxes are added only if the list is longer than the number of day names
                // plus 3. Day i reads item index + 3 + i and follows the same newValue-first rule.
                if (items!!.size > weekList.size + 3) {
                    weekList.forEachIndexed { i, s ->
                        val parameter2 = items!![index + 3 + i]
                        val newValue2 = parameter2.newValue
                        if (null != newValue2) {
                            list.add(CheckBoxTextBean(s, parameter2.param.getNumericValue(newValue2, 0) == 1.0))
                        } else {
                            list.add(CheckBoxTextBean(s, (parameter2.param.numericValue == 1.0)))
                        }
                    }
                }
                // Days are laid out four per row. CheckBoxChangeCallback gets the position and
                // shares the same list object that WeekCycleAdapter displays.
                binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
                val itemAdapter = WeekCycleAdapter(list, context)
                itemAdapter.onItemCheckedChange = CheckBoxChangeCallback(this, position, list)
                binding.recyclerView.adapter = itemAdapter
            }


        }
        // Positions 1, 5 and 9 (the time rows in mode 1) get a 10 dp gap above them, and all other
        // positions are reset to 0. The check uses only the position, so it applies outside mode 1
        // as well. Every layout must have its ConstraintLayout with id container as the view
        // placed in the RecyclerView, because its params are cast to RecyclerView.LayoutParams.
        if (position == 1 || position == 5 || position == 9) {
            val layoutParams =
                binding.root.findViewById<ConstraintLayout>(R.id.container).layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = AutoSizeUtils.dp2px(context, 10f)
        } else {
            val layoutParams =
                binding.root.findViewById<ConstraintLayout>(R.id.container).layoutParams as RecyclerView.LayoutParams
            layoutParams.topMargin = 0
        }
        // Applies the binding variables set above immediately instead of on the next frame, so the
        // row is complete when shown.
        binding.executePendingBindings()
    }

    /**
     * Holds the inflated binding; onBindViewHolder tells the row kind apart by the binding's
     * class.
     */
    inner class BindingViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
