/*
 * Builds Modbus register writes from the edited items of ForceTimePlansSetActivity when the result
 * is true. Changed values are grouped in a SparseArray keyed by start address, each entry holding
 * a list of register chunks. Bit fields share one register per address; other items are packed
 * into contiguous blocks. Each entry becomes one WriteRegistersRequest queued on the activity's
 * service.
 */
package app.forcetime.listeners

import android.util.SparseArray
import androidx.core.view.children
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.workmode.forcetime.ForceTimePlansSetActivity
import kotlin.jvm.internal.Lambda
import app.model.BitFieldItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest

class ForceTimeSaveAction(private val activity: ForceTimePlansSetActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(options: Any?) {
        if (options as Boolean) {

            for (child in activity.binding.listView.children) {
                child.clearFocus()
            }
            val requests = ArrayList<ModbusRequest>()

            val list = activity.itemList
            val array = SparseArray<ArrayList<ShortArray>>()

            // lastAddress and currentCount describe the block being grown. A lastAddress of 0
            // means no block can be extended.
            var lastAddress = 0
            var currentCount = 0

            list.forEach {
                val data = it.newValue
                if (data != null) {
                    val param = it.param

                    if (param is BitFieldItem) {
                        if (array[param.address] == null)
                            array.append(param.address, ArrayList())

                        val values = array[param.address]
                        val temp = param.data[0]
                        if (values.isEmpty()) {
                            // The first bit field at an address starts from the register's stored
                            // value: it keeps the bits under mask and ORs in the new bits. For
                            // example, mask 0xFF00 with stored 0x1234 and new 0x0056 gives 0x1256.
                            values.add(listOf(((param.mask.toInt() and temp.toInt()) or data[0].toInt()).toShort()).toShortArray())
                            currentCount = param.registerCount
                        } else {
                            // Later bit fields at the same address merge into that result, so mask
                            // 0x00FF with new 0x3400 turns 0x1256 into 0x3456.
                            values[0] = listOf(((values[0][0].toInt() and param.mask.toInt()) or data[0].toInt()).toShort()).toShortArray()
                        }
                        array.put(param.address, values)
                    } else if (lastAddress != 0 && lastAddress + currentCount == param.address && param.registerCount + currentCount <= 0x60) {
                        // Contiguous register: append to the current write block (at most 0x60 registers)
                        array[lastAddress].add(data)
                        // For example, a block at 100 with 2 registers takes an item at 102 with
                        // 4, leaving currentCount at 6.
                        currentCount += param.registerCount
                    } else {
                        lastAddress = param.address
                        currentCount = param.registerCount
                        array.append(lastAddress, ArrayList())
                        array[lastAddress].add(data)
                    }
                }
            }

            if (array.size() == 0) {
                activity.activityHelper.showOkOnly(activity.getString(R.string.save_failed), null)
                return
            }

            // SparseArray keeps its keys sorted, so requests are built in ascending address order.
            for (i in 0 until array.size()) {
                val address = array.keyAt(i)
                val lists = array.valueAt(i)
                val values = ArrayList<Short>()
                lists.forEach {
                    values.addAll(it.asList())
                }
                val shorts = values.toShortArray()
                // The label is the inclusive register range, so address 100 with 6 values gives
                // 100~105.
                requests.add(WriteRegistersRequest(address, shorts, null, "$address~${shorts.size + address - 1}", 2000,3000).apply {
                    this.address = MyApp.shortFlag
                })
            }
            if (requests.isNotEmpty()) {
                activity.presenter.showMessage(activity.getString(R.string.saving_parameters))
                activity.service?.appendRequests(requests)
            }
        }
    }

}
