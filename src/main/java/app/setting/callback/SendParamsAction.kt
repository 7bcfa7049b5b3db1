/*
 * When called with true, builds Modbus register writes for the parameter screen in two passes that
 * share one SparseArray of groups keyed by start address. The first pass chains the ShortItem
 * registers named by paramGroup's tags into groups, using getWriteData(null). The second pass
 * merges in each edited paramItem: bit fields become one register value per address, and other
 * items join contiguous groups. Each group becomes one WriteRegistersRequest, queued on the
 * service after textBuilder is cleared. With no groups, a not-any-change dialog appears instead.
 */
package app.setting.callback

import android.util.SparseArray
import androidx.core.view.children
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.model.BitFieldItem
import app.model.ShortItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.ui2.SparseListHelper
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.ui.detail.set.ParamSetActivityNew
import com.zenlelia.powerinsight.R

class SendParamsAction(val paramActivity: ParamSetActivityNew) :(Boolean)->Unit{
    override fun invoke(p1: Boolean) {
        if (!p1)return

        paramActivity.run {
            // Focus is cleared first so that focus-loss handling in the rows runs before newValue
            // is read.
            binding.recyclerView.children.forEach {
                it.clearFocus()
            }
        }

        val paramsWrite = mutableListOf<ModbusRequest>()

        val startList=SparseArray<ArrayList<ShortArray>>()
        var now=0//那一组
        var count=0//当前组已有的寄存器个数
        //先把分组标签中的短整型参数按地址连续装入各组
        paramActivity.run {
            val iterator = paramGroup.tags.iterator()
            while (iterator.hasNext()) {
                val tag = iterator.next() as String
                // Tags that are missing from the config registers, or that are not a ShortItem,
                // are skipped.
                MyApp.config?.registers?.get(tag)?.run {
                    if (this !is ShortItem)
                        return@run
                    if (now==0){//第一个参数
                        now = address
                        (SparseListHelper.appendAndGet(startList, now, now) as ArrayList<ShortArray>).add(getWriteData(null))
                        count=1
                        return@run
                    }
                    // Each ShortItem counts as one register. For example, tags at 10, 11 and 13
                    // give group 10 with count 2, and a separate group at 13. count is incremented
                    // only once the address is found contiguous, and it is reset to 1 whenever a
                    // new group starts.
                    if (now + count == address &&//能连上
                        ++count <= 96//不超过96个
                    )
                    {
                        startList[now].add(getWriteData(null))//添加到之前的组
                    } else {//新起一组
                        (SparseListHelper.appendAndGet(startList, address, address) as ArrayList<ShortArray>).add(getWriteData(null))
                        count = 1
                        now = address
                    }
                }
            }
        }

        paramActivity.paramItems.forEach {
            p->
            val z=p.newValue?: return@forEach
            if (p.param is BitFieldItem){
                if (null== startList.get(p.param.address))
                    startList.append(p.param.address, ArrayList())

                var pp=startList[p.param.address]
                val pp0=p.param.data[0]
                // The first bit field at this address starts from data[0], keeps only the bits
                // under its mask, and ORs in the new value. For example, mask 0x00FF, data 0x1234
                // and new 0x5600 give 0x5634. It also becomes the current group, so a following
                // item at address plus registerCount chains after it.
                if (pp.isEmpty()){
                    pp.add(
                        mutableListOf(((p.param as BitFieldItem).mask.toInt() and pp0.toInt() or z[0].toInt()).toShort()).toShortArray()
                    )
                    count = p.param.registerCount
                    now = p.param.address
                }
                else
                {
                    // A further bit field at the same address keeps the packed value's bits under
                    // its own mask and ORs in its new value.
                    val old:Int=pp[0][0].toInt() and (p.param as BitFieldItem).mask.toInt()
                    pp[0] = mutableListOf((z[0].toInt() or old).toShort()).toShortArray()
                }
                startList.put(p.param.address, pp)

            }
            else{
                /*
                按顺序连起来
                如果有跳数的地址， 将其作为新的组
                 */
                if (now != 0 &&
                    now + count == p.param.address &&//能连上
                    p.param.registerCount + count <= 96//不超过96个
                ) {
                    startList[now].add(z)//添加到之前的组
                    count = p.param.registerCount + count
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
                paramActivity.getString(R.string.not_any_change),
                paramActivity.activityHelper,
                paramActivity.getString(R.string.not_any_change),
                null
            )
            return
        }
        // Keys come back in ascending order, so requests go out by start address. Each group's
        // arrays are joined and labelled first~last register, for example 10~11.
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
                key,//起始地址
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

        MessageHelper.showMessage(byteArrayOf(),byteArrayOf(),paramActivity.getString(R.string.writing),paramActivity.presenter,paramActivity.getString(R.string.writing))
        paramActivity.textBuilder.setLength(0)
        paramActivity?.service?.appendRequests(paramsWrite)
    }

}
