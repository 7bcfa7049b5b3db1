/*
 * Runs as the callback of a yes/no prompt on the IPS setting screen. On confirmation it reads
 * every step bean's changed register values and merges values at consecutive addresses into groups
 * keyed by start address. It then queues one write-registers request per group on the activity's
 * service. With no changes, it shows a notice instead and sends nothing.
 */
package app.ips.italy

import android.util.SparseArray
import android.view.View
import app.coroutine.DialogHelper
import app.databinding.ContentBindingBase
import app.login.callback.MessageHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.progress.AyProgressDialog
import app.model.RegisterItem
import app.ui2.SparseListHelper
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.IPSStepSetBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.ui.detail.ips.ItalyIpsSetValueActivity
import com.zenlelia.powerinsight.widget.EmptyRecyclerView
import com.zenlelia.powerinsight.R

class ItalyIpsSendLambda constructor(
    @JvmField val activity: ItalyIpsSetValueActivity
) : (Boolean) -> Unit {
    /**
     * A false answer does nothing.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val listView: EmptyRecyclerView = activity.binding.listView
            // Focus is cleared from each visible row before the beans' new values are read.
            for (i in 0 until listView.childCount) {
                val child: View = listView.getChildAt(i)
                child.clearFocus()
            }
            val requests: MutableList<ModbusRequest> = ArrayList()
            val groups: SparseArray<MutableList<ShortArray>> = SparseArray()
            // These track the open group. A startAddress of 0 means no group is open yet, so the
            // next value always starts a new one.
            var startAddress: Int = 0
            var registerTotal: Int = 0
            // Values for consecutive registers are merged into one write of at most 96 registers.
            for (bean: IPSStepSetBean in activity.stepBeans) {
                val newValue1: ShortArray? = bean.newValue1
                if (newValue1 != null) {
                    val item1: RegisterItem? = bean.param1
                    if (item1 != null) {
                        val address: Int = item1.address
                        val registerCount: Int = item1.getRegisterCount()
                        // A value joins the open group only if it begins right after the group's
                        // last register and the total stays at or under 0x60 (96). Example: a
                        // group at 100 holding 4 registers takes a 2-register value at 104, giving
                        // a total of 6. A value at 110 would open a new group at 110.
                        if (!(startAddress == 0 || startAddress + registerTotal != address || registerTotal + registerCount > 0x60)) {
                            groups.get(startAddress).add(newValue1)
                            registerTotal += registerCount
                        } else {
                            startAddress = address
                            registerTotal = registerCount
                            val list: MutableList<ShortArray> =
                                SparseListHelper.appendAndGet(groups, startAddress, startAddress) as MutableList<ShortArray>
                            list.add(newValue1)
                        }
                    }
                }
                // param2 is checked after param1 of the same bean, so it can continue the group
                // that param1 opened or extended.
                val newValue2: ShortArray? = bean.newValue2
                if (newValue2 != null) {
                    val item2: RegisterItem? = bean.param2
                    if (item2 != null) {
                        val address2: Int = item2.address
                        val registerCount2: Int = item2.getRegisterCount()
                        if (!(startAddress == 0 || startAddress + registerTotal != address2 || registerTotal + registerCount2 > 0x60)) {
                            groups.get(startAddress).add(newValue2)
                            registerTotal += registerCount2
                        } else {
                            startAddress = address2
                            registerTotal = registerCount2
                            val list2: MutableList<ShortArray> =
                                SparseListHelper.appendAndGet(groups, startAddress, startAddress) as MutableList<ShortArray>
                            list2.add(newValue2)
                        }
                    }
                }
            }
            // No changed values means no write. The notice text is passed as both title and
            // message.
            if (groups.size() == 0) {
                val dialogHelper = activity.activityHelper
                val string: String = activity.getString(R.string.not_any_change)
                DialogHelper.show(
                    ByteArray(0),
                    ByteArray(0),
                    string,
                    dialogHelper,
                    string,
                    null
                )
                return
            }
            // SparseArray keeps keys in ascending order, so requests are built in start-address
            // order. Each group's chunks are joined in insertion order into one ShortArray.
            for (j in 0 until groups.size()) {
                val keyAt: Int = groups.keyAt(j)
                val values: Iterator<ShortArray> = groups.valueAt(j).iterator()
                val registers: MutableList<Short> = ArrayList()
                while (values.hasNext()) {
                    val chunk: ShortArray = values.next()
                    val length: Int = chunk.size
                    var index: Int = 0
                    while (index < length) {
                        registers.add(chunk[index])
                        index += 1
                    }
                }
                val shortArray: ShortArray = registers.toShortArray()
                // Labels the inclusive register range. For example, a group at 100 with 6
                // registers gives "100~105".
                val addressRange: String = "" + keyAt + "~" + (keyAt + shortArray.size - 1)
                val writeRegistersRequest: ModbusRequest =
                    WriteRegistersRequest(keyAt, shortArray, null, addressRange, 2000, 3000)
                writeRegistersRequest.address = MyApp.shortFlag
                requests.add(writeRegistersRequest)
            }
            // The writing message is shown and the activity's stringBuilder is cleared before the
            // requests are handed over. A null service means nothing is sent.
            if (!requests.isEmpty()) {
                val presenter: AyProgressDialog = activity.presenter
                val string2: String = activity.getString(R.string.writing)
                MessageHelper.showMessage(ByteArray(0), ByteArray(0), string2, presenter, string2)
                activity.stringBuilder.value.clear()
                val service: BaseServiceK? = activity.service
                service?.appendRequests(requests)
            }
        }
    }
}
