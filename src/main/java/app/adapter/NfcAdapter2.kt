/*
 * Shows NFCResultBean items as rows of three kinds, chosen by each item's viewType and filled
 * through the inverter, battery and parameter-list bindings. onCreateViewHolder picks the layout
 * from the view type, then onBindViewHolder dispatches on the binding's class, so the two must
 * agree for a row to be filled. Every kind binds param1 as its header and hosts nested lists built
 * from the item's list1. The inverter kind may add a second list built from list2.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.zenlelia.powerinsight.bean.NFCInvRSTBean
import com.zenlelia.powerinsight.bean.NFCResultBean
import app.databinding.ParamListBinding4 as ItemNfcParentBatterBinding
import app.databinding.NfcParentInvBinding as ItemNfcParentInvBinding
import app.databinding.ParamListBinding as ItemNfcParentMeterBinding

class NfcAdapter2(var items: ArrayList<NFCResultBean>, private val context: Context) : RecyclerView.Adapter<NfcAdapter2.NfcHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * View type 0 and types 2 and 3 get their own layouts; every other value falls through to the
     * parameter-list layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): NfcHolder {
        val binding: ViewDataBinding = when (p1) {
            0 -> BindingInflater.inflate<ViewDataBinding>(
                context,
                R.layout.item_nfc_parent_inv,
                p0,
                false
            ) as ItemNfcParentInvBinding
            2,3 -> BindingInflater.inflate<ViewDataBinding>(
                context,
                R.layout.progress_list,
                p0,
                false
            ) as ItemNfcParentBatterBinding
            else -> BindingInflater.inflate<ViewDataBinding>(
                context,
                R.layout.param_list,
                p0,
                false
            ) as ItemNfcParentMeterBinding
        }
        return NfcHolder(binding)
    }

    override fun onBindViewHolder(p0: NfcHolder, p1: Int) {
        val dataBinding = p0.binding
        if (dataBinding != null) {
            // A binding class not matched by any branch below is left unfilled, but
            // executePendingBindings still runs on it.
            when (dataBinding) {
                //逆变器
                is ItemNfcParentInvBinding -> {
                    dataBinding.setParam(items[p1].param1)
                    // An entry of type EPS in list2 switches the inverter row to a split view:
                    // list1 alone in the upper list, and a visible result section below holding
                    // two three-value rows.
                    val eps1 = items[p1].list2?.firstOrNull { it.type == "EPS" }
                    if (eps1 != null) {
                        val list1 = items[p1].list1
                        // A new LinearLayoutManager and adapter are built for each nested list on
                        // every bind, using the nested view's own context.
                        dataBinding.list1View.layoutManager = LinearLayoutManager(dataBinding.list1View.context)
                        dataBinding.list1View.adapter = CollectionStatusAdapter(list1, dataBinding.list1View.context)
                        dataBinding.resultLayout.visibility = View.VISIBLE
                        // Each row takes the values of three list2 types in order, IPR/IPS/IPT or
                        // EPR/EPS/EPT, using only the first match of each type and an empty string
                        // for a type that is absent.
                        val list2 = ArrayList<NFCInvRSTBean>()
                        //充放电数据
                        list2.add(
                            NFCInvRSTBean(
                                context.getString(R.string.INV_C_TKZ) + "(W)",
                                items[p1].list2?.firstOrNull { it.type == "IPR" }?.value
                                        ?: "",
                                items[p1].list2?.firstOrNull { it.type == "IPS" }?.value
                                        ?: "",
                                items[p1].list2?.firstOrNull { it.type == "IPT" }?.value ?: ""
                            )
                        )
                        //放电数据
                        list2.add(
                            NFCInvRSTBean(
                                context.getString(R.string.INV_C_DISCH_POWER) + "(W)",
                                items[p1].list2?.firstOrNull { it.type == "EPR" }?.value
                                        ?: "",
                                items[p1].list2?.firstOrNull { it.type == "EPS" }?.value
                                        ?: "",
                                items[p1].list2?.firstOrNull { it.type == "EPT" }?.value ?: ""
                            )
                        )
                        dataBinding.list2View.layoutManager = LinearLayoutManager(dataBinding.list2View.context)
                        dataBinding.list2View.adapter = NfcInverterAdapter(list2, dataBinding.list2View.context)
                    } else {
                        // list2 is appended to a copy of the item's list1, which then feeds the single
                        // parameter list.
                        val list1 = ArrayList(items[p1].list1)
                        items[p1].list2?.let { list1.addAll(it) }
                        // Without EPS the result section is hidden, so a row recycled from the
                        // split case does not keep showing its old rows.
                        dataBinding.resultLayout.visibility = View.GONE
                        dataBinding.list1View.layoutManager = LinearLayoutManager(dataBinding.list1View.context)
                        dataBinding.list1View.adapter = CollectionStatusAdapter(list1, dataBinding.list1View.context)
                    }
                }
                //电池
                is ItemNfcParentBatterBinding -> {
                    dataBinding.setParamBean(items[p1].param1)
                    val count: String? = if (TextUtils.isEmpty(items[p1].param2?.value)) {
                        "0"
                    } else {
                        items[p1].param2?.value
                    }
                    // The total count falls back to 0 for a null, empty or non-integer value. For
                    // example, "12" gives 12, while "12.5" makes toInt throw and is caught as 0.
                    dataBinding.setTotalCount(try {
                        count?.toInt() ?: 0
                    } catch (e: Exception) {
                        0
                    })
                    // param3 is passed as it is, without the parsing applied to the total.
                    dataBinding.setTopCount(items[p1].param3)

                    //参数
                    val list = items[p1].list1
                    dataBinding.paramList.layoutManager = LinearLayoutManager(dataBinding.paramList.context)
                    dataBinding.paramList.adapter = CollectionStatusAdapter(list, dataBinding.paramList.context)
                }
                //其他
                is ItemNfcParentMeterBinding -> {
                    dataBinding.setParam(items[p1].param1)
                    val list = items[p1].list1
                    dataBinding.recyclerView.layoutManager = LinearLayoutManager(dataBinding.recyclerView.context)
                    dataBinding.recyclerView.adapter = CollectionStatusAdapter(list, dataBinding.recyclerView.context)
                }
            }
            // Runs the pending data binding now, so the header values set above take effect within
            // this bind rather than on a later frame.
            dataBinding.executePendingBindings()
        }
    }

    inner class NfcHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
