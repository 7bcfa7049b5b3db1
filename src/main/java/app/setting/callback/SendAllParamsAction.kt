/*
 * When called with true, collects pending newValue entries from the activity's deviceItems and
 * packs them into register groups in a SparseArray keyed by start address. Each group then becomes
 * one WriteRegistersRequest queued on the activity's service. Bit-field items are merged into one
 * register value at their address. Other items are chained while their addresses stay contiguous.
 * If nothing is pending, a not-any-change dialog is shown instead of writing.
 */
package app.setting.callback

import android.util.SparseArray
import androidx.core.view.children
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.model.BitFieldItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.ui2.SparseListHelper
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity
import com.zenlelia.powerinsight.R

class SendAllParamsAction(val activity: BasisSetActivity) : (Boolean)->Unit {
    override fun invoke(p1: Boolean) {
        if (!p1) return

        activity.run {
            // Focus is cleared from every row before values are read, so any focus-loss handling
            // in the rows runs first.
            binding.paramList.children.forEach {
                it.clearFocus()
            }
        }
        val paramsWrite = mutableListOf<ModbusRequest>()

        val startList= SparseArray<ArrayList<ShortArray>>()
        var now= 0//那一组
        var count= 0//当前组已有的寄存器个数
        //地址连续的参数合并为一组， 每组最多96个寄存器
        activity.deviceItems.forEach {
            p->
            val z=p.newValue?:return@forEach
            if (p.param is BitFieldItem){
                if (null== startList.get(p.param.address))
                    startList.append(p.param.address, ArrayList())

                var pp=startList[p.param.address]
                val pp0=p.param.data[0]
                if (pp.isEmpty()){
                    // The first bit field at this address keeps the bits of the current data[0]
                    // that lie under its mask and then ORs in the new value. For example, mask
                    // 0xFF00, data 0x1234 and new 0x0005 give 0x1205.
                    pp.add(mutableListOf(((p.param as BitFieldItem).mask.toInt() and pp0.toInt() or z[0].toInt()).toShort()).toShortArray())
                    count = p.param.registerCount
                }
                else
                {
                    // A later bit field at the same address keeps the bits of the already packed
                    // value that lie under its own mask and ORs in its new value.
                    val old:Int=pp[0][0].toInt() and (p.param as BitFieldItem).mask.toInt()
                    pp[0] = mutableListOf((z[0].toInt() or old).toShort()).toShortArray()
                }
                startList.put(p.param.address, pp)

            }
            else{
                // For example, an item at 100 with 2 registers starts a group (now 100, count 2).
                // An item at 102 with 1 register then joins it, and count becomes 3.
                if (now != 0 &&
                    now + count == p.param.address &&//能连上
                    p.param.registerCount + count <= 96
                )//不超过96个
                {
                    startList[now].add(z)//添加到之前的组
                    count+=p.param.registerCount
                } else {//新起一组
                    now=p.param.address
                    count = p.param.registerCount
                    (SparseListHelper.appendAndGet(startList, now, now) as ArrayList<ShortArray>).add(z)
                }
            }
        }

        if (startList.size() == 0) {//没有要写的参数
            DialogHelper.show(
                byteArrayOf(),
                byteArrayOf(),
                activity.getString(R.string.not_any_change),
                activity.activityHelper,
                activity.getString(R.string.not_any_change),
                null
            )
            return
        }
        // SparseArray returns keys in ascending order, so requests are built by start address.
        // Each group's arrays are concatenated and labelled first~last register, for example
        // 100~102.
        for (i in 0 until startList.size()) {
            val key=startList.keyAt(i)
            val item=startList.valueAt(i)
            val d = arrayListOf<Short>()
            item.forEach {
                    j->
                d.addAll(j.toList())
            }
            val k= d.toShortArray()
            val writeAction = WriteRegistersRequest(
                key,
                k,
                null,
                "$key~${k.size+key-1}",
                2000,
                3000
            ).apply {
                address = MyApp.shortFlag
            }
            paramsWrite.add(writeAction)
        }

        if (paramsWrite.isEmpty())        return        //点了按钮，但是没有变更数据，直接丢弃

        MessageHelper.showMessage(byteArrayOf(),byteArrayOf(),activity.getString(R.string.writing),activity.presenter,activity.getString(R.string.writing))

        activity?.service?.appendRequests(paramsWrite)
    }

}
