/*
 * Collects the edited plan parameters into Modbus register writes. Items with a pending newValue
 * are grouped in a SparseArray keyed by start register. Bit-field items are merged into one
 * register per address, and other items are chained into runs while each starts right after the
 * last and the run stays within 96 registers. Each group becomes one WriteRegistersRequest, and
 * the batch goes to the activity's service after a loading message; when nothing was edited, an
 * OK-only tip is shown instead.
 */
package app.syvelor

import android.util.SparseArray
import androidx.core.view.children
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.workmode.selfuse.SelfUsePlansSetActivity
import app.model.BitFieldItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import java.util.ArrayList
import kotlin.experimental.and
import kotlin.experimental.or

class PlanSubmitAction(private val activity: SelfUsePlansSetActivity)
    : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

        if (p1) {

            activity.binding.itemList.children.forEach { it.clearFocus() }

            val requests = mutableListOf<ModbusRequest>()

            val writeData = SparseArray<ArrayList<ShortArray>>()// address,data//1.判断数据是否不连续、 2.合并后是否超过96个寄存器
            // lastKey 0 marks that no run has started yet; dataSize counts the registers in the
            // current run.
            var lastKey = 0
            var dataSize = 0
            activity.paramItems.forEach {
                val newValue = it.newValue
                //过滤只编辑过的
                if (newValue != null) {
                    if (it.param is BitFieldItem) {//组合仓位数据
                        if (null == writeData[it.param.address]) {//初始化地址位
                            writeData.append(it.param.address, ArrayList<ShortArray>())
                        }
                        val list = writeData[it.param.address] as? ArrayList<ShortArray>
                        if (null != list) {
                            //获得原来的数据
                            val oldData = it.param.data[0]

                            // First edit of this address keeps the register's current bits under
                            // the mask and ORs in the new bits, e.g. mask 0x00FF, old 0x1234 and
                            // new 0x5600 give 0x5634; later items at the same address mask the
                            // merged value and OR in their own bits.
                            if (list.isEmpty()) {
                                list.add(
                                    listOf(
                                        (newValue[0] or oldData.and((it.param as BitFieldItem).mask))
                                    ).toShortArray()
                                )
                                dataSize = it.param.registerCount
                            } else {
                                //存入已有的仓位数据
                                list[0][0] =
                                    list[0][0].and((it.param as BitFieldItem).mask)
                                //合并其他位
                                list[0][0] =
                                    list[0][0].or(newValue[0])
                            }
                            writeData.put(it.param.address, list)
                        }
                    } else
                        if (lastKey == 0) {//第一个值
                            lastKey = it.param.address
                            dataSize = it.param.registerCount
                            writeData.append(lastKey, ArrayList())
                            writeData[lastKey].add(newValue)
                        } else if (lastKey + dataSize == it.param.address && dataSize + it.param.registerCount <= 96) {//上一个数据连续与数据合并
                            writeData[lastKey].add(newValue)
                            dataSize += it.param.registerCount
                        } else {
                            lastKey = it.param.address
                            dataSize = it.param.registerCount
                            writeData.append(lastKey, ArrayList())
                            writeData[lastKey].add(newValue)
                        }
                }
            }

            // No item had a newValue, so there is nothing to write.
            if (writeData.size() == 0) {
                activity.run {
                    val title = getString(R.string.plans_one_day_set_toast1)
                    activityHelper.showOkOnly(title, null)
                }
            } else {
                // SparseArray keeps its keys in ascending order, so requests are built lowest
                // address first.
                for (index in 0 until writeData.size()) {
                    val address: Int = writeData.keyAt(index)
                    val data: ArrayList<ShortArray> = writeData.valueAt(index)
                    val list = mutableListOf<Short>()
                    data.forEach { list.addAll(it.toList()) }
                    val newValue: ShortArray = list.toShortArray()
                    // The text names the register span, e.g. 100~102 for three registers starting
                    // at 100.
                    val request = WriteRegistersRequest(
                        address,
                        newValue,
                        null,
                        "$address~${address + newValue.size - 1}",
                        2000,
                        3000
                    )
                    request.address = MyApp.shortFlag
                    requests.add(request)
                }
                if (requests.isNotEmpty()) {

                    activity.run {
                        val title = getString(R.string.dialog_loading_update_param)
                        presenter.showMessage(title)
                    }
                    // service may be null; the requests are only queued when it is present.
                    activity.service?.appendRequests(requests)
                }
            }
        }
    }
}
