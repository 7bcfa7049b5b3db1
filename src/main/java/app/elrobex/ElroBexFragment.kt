package app.elrobex

import android.view.View
import androidx.appcompat.widget.k_2
import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope
import app.model.RegisterItem
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.bean.ElroBexBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import res.DrawableResources
import strings.StringDecoder

/** 寄存器数值变化时，刷新页脚状态文字、图标以及各区域的显示 */
class NumberChangeCallback(private val item: RegisterItem, private val fragment: ElroBexFragment) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        item.numericValue?.toDouble()?.let { number ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.apply {
                    if (footerText.text.toString() != item.valueText) {
                        footerText.text = item.valueText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }

                    val rawValue = number.toInt()
                    if (fragment.pageIndex == rawValue) return@launch
                    fragment.pageIndex = rawValue
                    val drawable = when (rawValue) {
                        0 -> {
                            contentGroup.visibility = View.VISIBLE
                            planLayout.visibility = View.VISIBLE
                            scrollList.visibility = View.VISIBLE
                            titleText.visibility = View.GONE
                            val planTag = fragment.planData.groups[StringDecoder.decode(byteArrayOf(), byteArrayOf())]?.tags?.let {
                                it.firstOrNull()
                            }
                            planTag?.let {
                                fragment.planData.registers[it]?.let {
                                    it.clearCallbacks()
                                    it.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                                        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                            fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.refreshPlans() }
                                        }
                                    })
                                }
                            }
                            R.drawable.icon_charge_plan_empty
                        }

                        1 -> {
                            contentGroup.visibility = View.VISIBLE
                            titleText.visibility = View.VISIBLE
                            planLayout.visibility = View.VISIBLE
                            scrollList.visibility = View.VISIBLE
                            fragment.refreshPlans()
                            R.drawable.icon_charge_plan_loading
                        }

                        2 -> {
                            contentGroup.visibility = View.GONE
                            titleText.visibility = View.GONE
                            planLayout.visibility = View.GONE
                            scrollList.visibility = View.GONE
                            R.drawable.icon_charge_plan_disconnect
                        }

                        3 -> {
                            contentGroup.visibility = View.GONE
                            titleText.visibility = View.GONE
                            planLayout.visibility = View.GONE
                            scrollList.visibility = View.GONE
                            R.drawable.icon_charge_plan_offline
                        }

                        else -> -1
                    }

                    if (drawable > -1) {
                        val icon = DrawableResources.getDrawable(fragment.requireContext(), drawable)
                        icon?.let {
                            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                            footerText.setCompoundDrawables(it, null, null, null)
                            footerText.compoundDrawablePadding = AutoSizeUtils.dp2px(fragment.requireContext(), 10f)
                        }
                    }
                }
            }
        }
    }
}

class StartTimeComparator<T> : Comparator<ElroBexBean> {
    override fun compare(data: ElroBexBean, data2: ElroBexBean): Int {
        return k_2.ˋ(
            data.startTime, data2.startTime
        )
    }
}

object ArrayListFactory : () -> MutableList<RegisterItem> {
    override fun invoke(): MutableList<RegisterItem> = mutableListOf()
}

object ArrayListSupplier : () -> MutableList<ElroBexBean> {
    override fun invoke(): MutableList<ElroBexBean> = mutableListOf()
}
