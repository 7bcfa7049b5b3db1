/*
 * Binds device parameters to a RecyclerView in one of two layouts chosen by mode. In mode 0 every
 * item gets its own editable row. In mode 1 a fixed 18-row form is drawn from 13-item blocks: each
 * block supplies two editable rows, a time row, a weekday-cycle row and a switch row, and the form
 * ends with two more editable rows and a spacer. getItemViewType picks the row kind from mode and
 * position, and onCreateViewHolder inflates the matching data-binding layout in a holder that is
 * never recycled. onBindViewHolder then maps the row position back to item indices and wires
 * per-row listeners that receive this adapter, the position or the item.
 */
package app.adapter

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ConstraintLayoutBinding
import app.databinding.DeviceParamListBinding
import app.databinding.ItemDeviceParamEditBinding
import app.databinding.ParamItemBinding6
import app.databinding.RecyclerListBinding
import app.filelist.listeners.IndexedItemAdapter
import app.model.BitFieldItem
import app.model.ChoiceValue
import app.model.ShortPairRegister
import me.jessyan.autosize.utils.AutoSizeUtils
import com.zenlelia.powerinsight.bean.CheckBoxTextBean
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import java.util.ArrayList

/**
 * mode is read anew in getItemCount, getItemViewType and onBindViewHolder. Only 0 and 1 are
 * tested, and getItemViewType gives every value other than 0 the mode 1 row types.
 */
class DeviceParamAdapter(
    list: ArrayList<DeviceParamListItem>,
    @JvmField var mode: Int,
    @JvmField val context: Context
) : IndexedItemAdapter<DeviceParamListItem>(list) {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; code 0, not
     * named here, is the editable parameter row, used for every row in mode 0.
     */
    val switchType = 2
    val timeType = 3
    val cycleType = 4
    val spaceType = 5

    /**
     * An empty list gives zero rows in both modes. In mode 1 the count is fixed at 18 whatever the
     * list size, so positions 0 to 17 always exist and onBindViewHolder decides from items.size
     * whether they get data.
     */
    override fun getItemCount(): Int {

        if (items.size == 0) {
            return 0
        } else {
            return if (mode == 1) {
                18
            } else {
                items.size
            }
        }
    }

    /**
     * Mode 1 positions not listed fall through to type 0, the editable row: 0, 1, 5, 6, 10, 11, 15
     * and 16. Position 18 is listed but never requested, since mode 1 has only 18 rows, so only 17
     * becomes a spacer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mode == 0) return 0
        var viewType = 0

        when (position) {
            2, 7, 12 -> {
                viewType = timeType
            }
            3, 8, 13 -> {
                viewType = cycleType
            }
            4, 9, 14 -> {
                viewType = switchType
            }
            17, 18 -> {
                viewType = spaceType
            }
            else -> {

            }
        }

        return viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each layout is cast to its own binding class so onBindViewHolder can tell the row kinds
        // apart by type. A viewType outside the five codes yields null and the binding!! below
        // throws, so any new type from getItemViewType needs a branch here.
        val binding: ViewDataBinding? = when (viewType) {
            0 -> BindingInflater.inflate<ViewDataBinding>(
                context,
                R.layout.item_drycontact_info_set, parent, false
            ) as ItemDeviceParamEditBinding

            switchType -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.item_param_switch, parent, false
                ) as ParamItemBinding6
            }
            timeType -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.item_drycontact_time, parent, false
                ) as DeviceParamListBinding
            }
            cycleType -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.item_drycontact_cycle, parent, false
                ) as RecyclerListBinding
            }
            spaceType -> {
                BindingInflater.inflate<ViewDataBinding>(
                    context,
                    R.layout.item_spaceview, parent, false
                ) as ConstraintLayoutBinding
            }
            else -> {
                null
            }
        }

        return ParamViewHolder(binding!!).also {
            // Marked non-recyclable, so RecyclerView does not put the holder in its pool to be
            // rebound for another position.
            it.setIsRecyclable(false)
        }
    }

    /**
     * Binding happens only when the list is long enough. In mode 1 it needs at least 41 items,
     * because the highest index read is 40 (row 16); with fewer, every row keeps its inflated but
     * unbound views. In mode 0 the check is items.size > position, which holds for every row the
     * count allows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ParamViewHolder).binding?.let { viewdataBinding ->

            if (items.size > (if (mode == 1) 40 else position)) {

                // The row kind is recognised by the binding class. The spacer binding has no
                // branch, so spacer rows only get the margin and pending-binding steps below.
                when (viewdataBinding) {
                    is ItemDeviceParamEditBinding -> {

                        // Info rows 5–6, 10–11 and 15–16 show the first two items of a 13-item
                        // block: 5, 6 -> 13, 14; 10, 11 -> 26, 27; 15, 16 -> 39, 40. This mapping
                        // applies in mode 1 only; mode 0 shows the item at the row's own position.
                        val paramItem = if (mode == 0) items[position] else when (position) {

                            0 -> {
                                items[position]
                            }
                            1 -> {
                                items[position]
                            }
                            5 -> {
                                items[13]
                            }
                            6 -> {
                                items[14]
                            }
                            10 -> {
                                items[26]
                            }
                            11 -> {
                                items[27]
                            }
                            15 -> {
                                items[39]
                            }
                            16 -> {
                                items[40]
                            }
                            else -> {
                                items[position]
                            }
                        }

                        viewdataBinding.setItem(paramItem)
                        // The description runnable is posted to the text view's queue, so it runs
                        // after this bind returns rather than during it.
                        viewdataBinding.expandableText.post(
                            DescriptionRunnable(
                                viewdataBinding,
                                paramItem,
                                2
                            )
                        )

                        // choice-type params open a picker instead of being edited directly
                        val baseParamItem = paramItem.param


                        // For these three parameter kinds the field cannot take focus. Clicks on
                        // the value field and on the name both go to DeviceParamClickListener,
                        // told apart by the last argument (0 for the field, 1 for the name), and
                        // the icon is shown only for these rows.
                        if (baseParamItem is BitFieldItem || baseParamItem is ChoiceValue || baseParamItem is ShortPairRegister) {
                            viewdataBinding.editText.isFocusable = false
                            viewdataBinding.editText.error = null
                            viewdataBinding.editText.setOnClickListener(
                                DeviceParamClickListener(
                                    this,
                                    paramItem,
                                    position,
                                    0
                                )
                            )
                            viewdataBinding.nameText.setOnClickListener(
                                DeviceParamClickListener(
                                    this,
                                    paramItem,
                                    position,
                                    1
                                )
                            )

                            viewdataBinding.editText.addTextChangedListener(EmptyTextWatcher())

                            viewdataBinding.iconView.visibility = View.VISIBLE
                        } else {
                            viewdataBinding.iconView.visibility = View.INVISIBLE

                            // Keyboard type follows fieldWidth: 1 allows signed decimals, 5 allows
                            // only unsigned whole numbers, and any other width gets free text. For
                            // example, a width of 5 gives a number keypad with no minus sign or
                            // decimal point.
                            when (baseParamItem.fieldWidth) {

                                1 -> {
                                    viewdataBinding.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                                5 -> {
                                    viewdataBinding.editText.inputType =
                                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                                else -> {
                                    viewdataBinding.editText.inputType =
                                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                            }

                            // isFocusable is set explicitly in both branches, so it never depends
                            // on the layout default. Clicks on the name (0) and the field (1) go
                            // through BindingFocusClickListener, and focus changes go to
                            // ParamFocusListener with this row's position and item.
                            viewdataBinding.editText.isFocusable = true
                            viewdataBinding.nameText.setOnClickListener(
                                BindingFocusClickListener(
                                    viewdataBinding,
                                    this,
                                    0
                                )
                            )
                            viewdataBinding.editText.setOnClickListener(
                                BindingFocusClickListener(
                                    viewdataBinding,
                                    this,
                                    1
                                )
                            )
                            viewdataBinding.editText.onFocusChangeListener =
                                ParamFocusListener(viewdataBinding, this, position, paramItem)
                        }
                    }


                    is ParamItemBinding6 -> {
                        // Switch rows 4, 9 and 14 take the last item of each 13-item block, index
                        // 12 + 13k, which gives items 12, 25 and 38.
                        val paramItem = when (position) {
                            4 -> {
                                items[12]
                            }
                            9 -> {
                                items[25]
                            }
                            14 -> {
                                items[38]
                            }
                            else -> {
                                items[position]
                            }
                        }

                        viewdataBinding.setItem(paramItem)

                        viewdataBinding.expandableText.post(
                            DescriptionRunnable(
                                viewdataBinding,
                                paramItem,
                                3
                            )
                        )

                        // ParamSwitchListener gets the item itself rather than the row position,
                        // so each toggle is tied directly to that block's switch item.
                        viewdataBinding.switchView.setOnCheckedChangeListener(
                            ParamSwitchListener(
                                paramItem,
                                1
                            )
                        )

                    }


                    is DeviceParamListBinding -> {
                        // Time rows 2, 7 and 12 fall in block k = (position - 2) / 5 with offset
                        // 13k. The selected value comes from index 13k + 2 and the title from 13k
                        // + 3; for row 7, k = 1, giving items 15 and 16.
                        val paramItem = items[(position - 2) / 5 * 13 + 2]
                        val paramTitle = items[3 + (position - 2) / 5 *13]

                        viewdataBinding.setSelectedParamItem(paramItem)
                        viewdataBinding.setParamItem(paramTitle)

                        // Value and title clicks both go through TimePickerClickListener2 with
                        // this binding and the row position; the last argument, 0 or 1, tells
                        // which view was tapped.
                        viewdataBinding.valueView.setOnClickListener(
                            TimePickerClickListener2(
                                this,
                                viewdataBinding,
                                position,
                                0
                            )
                        )
                        viewdataBinding.titleView.setOnClickListener(
                            TimePickerClickListener2(
                                this,
                                viewdataBinding,
                                position,
                                1
                            )
                        )
                    }

                    is RecyclerListBinding -> {

                        // The week list starts with the everyday entry, then has one entry per
                        // name in the day array. Each entry is checked when its value equals 1.0,
                        // read from the pending newValue if there is one and otherwise from the
                        // parameter's current value.
                        val weekList = ArrayList<CheckBoxTextBean>()
                        // For cycle rows 3, 8 and 13 the block offset is 0, 13 and 26. For
                        // example, row 8 gives (8 - 2) / 5 * 13 = 13, so the everyday item is
                        // items[24] and day index i reads items[17 + i].
                        val offset = (position - 2) / 5 * 13

                        val paramItem = items[11 + offset]

                        val newValue = paramItem.newValue
                        if (newValue != null) {
                            weekList.add(
                                CheckBoxTextBean(
                                    context.getString(R.string.everyday),
                                    paramItem.param.getNumericValue(newValue, 0) == 1.0
                                )
                            )
                        } else {
                            weekList.add(
                                CheckBoxTextBean(
                                    context.getString(R.string.everyday),
                                    paramItem.param.getNumericValue() == 1.0
                                )
                            )
                        }

                        val names = context.resources.getStringArray(R.array.stringarray_dayofweek)
                        // Day entries are added only if the list holds more than names.size + 5
                        // items. In mode 1, rows are bound only with over 40 items, which passes
                        // this check for any day array of fewer than 36 names.
                        if (items.size > (names.size + 5)) {
                            names.forEachIndexed { index, s ->
                                val paramWeek = items[4 + offset + index]

                                val weekValue = paramWeek.newValue
                                if (weekValue != null) {
                                    weekList.add(
                                        CheckBoxTextBean(
                                            s, paramWeek.param.getNumericValue(
                                                weekValue, 0
                                            ) == 1.0
                                        )
                                    )
                                } else {
                                    weekList.add(
                                        CheckBoxTextBean(
                                            s, paramWeek.param.getNumericValue() == 1.0
                                        )
                                    )
                                }
                            }
                        }


                        // A new 4-column grid and WeekCycleAdapter are built on every bind.
                        // CheckBoxLambda receives this adapter, the row position and the same
                        // weekList instance the child adapter displays.
                        val recyclerView = viewdataBinding.recyclerView

                        recyclerView.layoutManager =
                            GridLayoutManager(context, 4)

                        val adapter = WeekCycleAdapter(weekList, context)
                        adapter.onItemCheckedChange = CheckBoxLambda(this, position, weekList)
                        recyclerView.adapter = adapter

                    }

                }


                // first item of each section gets a top margin
                if (position == 1 || position == 2 || position == 7 || position == 12) {

                    (viewdataBinding.root.findViewById<ConstraintLayout>(R.id.container).layoutParams as RecyclerView.LayoutParams).topMargin =
                        AutoSizeUtils.dp2px(context, 10f)
                } else {
                    (viewdataBinding.root.findViewById<ConstraintLayout>(R.id.container).layoutParams as RecyclerView.LayoutParams).topMargin =
                        0
                }


                // Runs the pending data-binding updates now rather than on the next frame, so the
                // row is filled before RecyclerView measures it.
                viewdataBinding.executePendingBindings()
            }

        }
    }


    /**
     * The holder keeps the generic binding. Every layout used here must contain a ConstraintLayout
     * with id container whose layout params are RecyclerView.LayoutParams, meaning it is the row's
     * root, or the margin step in onBindViewHolder throws.
     */
    inner class ParamViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)
}
