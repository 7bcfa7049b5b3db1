/*
 * Turns a switch toggle into a pending write on the item at position in one of four adapter kinds,
 * picked by a runtime type check on adapter. Checked maps to the first rule or choice key,
 * unchecked to the last. If that key already equals the param's current value, newValue is cleared
 * to null so nothing is pending; otherwise newValue gets the bytes from getWriteData. An adapter
 * of any other type is ignored, and items are read at call time through the stored position.
 */
package app.adapter

import android.widget.CompoundButton
import app.model.ChoiceValue

/**
 * 开关控件点击回调
 */
class CheckedChangeListener(
    private val adapter: Any,
    private val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (adapter) {
            is ParamAdapter -> {
                // Checked: if the first rule key is already the current value, the toggle only
                // restores the stored state, so newValue becomes null. Otherwise the first key is
                // encoded by getWriteData.
                if (isChecked) {
                    //开关,设置有效
                    if (adapter.items[position].param.rule.keys.first() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.first())
                    }
                } else {
                    // Unchecked uses the last rule key the same way. A rule with one key makes
                    // first and last the same, so both states map to one value, and an empty rule
                    // makes first() and last() throw.
                    if (adapter.items[position].param.rule.keys.last() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.last())
                    }
                }
            }
            is TcpRodParamAdapter -> {
                // TcpRodParamAdapter and the RodParamAdapter branch below repeat the same
                // first/last key logic on their own items.
                if (isChecked) {
                    //开关,设置有效
                    if (adapter.items[position].param.rule.keys.first() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.first())
                    }
                } else {
                    if (adapter.items[position].param.rule.keys.last() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.last())
                    }
                }
            }
            is RodParamAdapter -> {
                if (isChecked) {
                    //开关,设置有效
                    if (adapter.items[position].param.rule.keys.first() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.first())
                    }
                } else {
                    if (adapter.items[position].param.rule.keys.last() == adapter.items[position].param.value) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            adapter.items[position].param.getWriteData(adapter.items[position].param.rule.keys.last())
                    }
                }
            }
            is DeviceParamAdapter3 -> {
                // Here param is cast to ChoiceValue, and the first choice key is cast to Number
                // and turned into a double before it is compared with getNumericValue(). Because
                // of this, an Int key 1 matches a value of 1.0. The write data is built from the
                // string of the first entry's value, not from its key.
                if (isChecked) {
                    //开关,设置有效
                    if (((adapter.items[position].param as ChoiceValue).choices.keys.first() as Number)
                            .toDouble() == adapter.items[position].param.getNumericValue()
                    ) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            (adapter.items[position].param as ChoiceValue).getWriteData(
                                (adapter.items[position].param as ChoiceValue).choices.values.first()
                                    .toString()
                            )
                    }
                } else {
                    // Unchecked compares against the last choice key and writes the string of the
                    // last entry's value.
                    if (((adapter.items[position].param as ChoiceValue).choices.keys.last() as Number)
                            .toDouble() == adapter.items[position].param.getNumericValue()
                    ) {
                        adapter.items[position].newValue = null
                    } else {
                        adapter.items[position].newValue =
                            (adapter.items[position].param as ChoiceValue).getWriteData(
                                (adapter.items[position].param as ChoiceValue).choices.values.last()
                                    .toString()
                            )
                    }
                }

            }
        }
    }
}
