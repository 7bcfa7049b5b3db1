/*
 * Gathers edited device parameters from every pager fragment and the view model, drops repeated
 * names, and turns the rest into register write requests for the activity's service. Bit-field
 * items are merged into one register value and other items are packed into contiguous runs. When
 * no item has a new value, a save-fault dialog appears instead.
 */
package app.device

import android.util.SparseArray
import app.model.BitFieldItem
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import app.ui2.SparseListHelper
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import com.zenlelia.powerinsight.ui.detail.drycontact.DryContactActivity

class SaveParamsAction(private val activity: DryContactActivity) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Only a true argument starts a save; false does nothing.
        if (p1) {
            activity.textBuilder.clear()
            activity.lastRequestId = 0
            var list = ArrayList<DeviceParamListItem>()
            // The current page is collected first, so when a name appears twice, its item wins
            // over other pages and the view model.
            list.addAll(activity.fragments.get(activity.binding.viewPager.currentItem).collectAllItems())

            // Items of the other pages are added unless a param with the same name is already collected
            for (objT in activity.fragments.filterIndexed({ index, objT ->
                index != activity.binding.viewPager.currentItem
            })) {
                objT.collectAllItems()
                    .forEach { if (list.none { deviceParamListItem -> deviceParamListItem.param.name == it.param.name }) list.add(it) }
            }
            // View-model params with a pending newValue fill in names that no fragment supplied.
            activity.viewModel.paramList.filter { it.newValue != null }
                .forEach { if (list.none { deviceParamListItem2 -> deviceParamListItem2.param.name == it.param.name && it.newValue != null }) list.add(it) }

            // Without one item carrying a newValue there is nothing to write, so the save-fault
            // dialog is shown and the method returns.
            if (list.firstOrNull({ it.newValue != null }) == null) {
                val activityHelper = activity.activityHelper

                activityHelper.showOkOnly(
                    activity.getString(R.string.toast_save_fault),
                    null
                )
                return
            }
            val requests = ArrayList<ModbusRequest>()
            // Maps each start address to the value arrays written from it; SparseArray keeps keys
            // sorted, so requests go out in ascending address order.
            val params = SparseArray<ArrayList<ShortArray>>()
            // start and end track the current contiguous run: its first address and its register
            // count so far.
            var start = 0
            var end = 0
            for (item in list) {
                val newValue = item.newValue
                if (newValue != null) {
                    if (item.param is BitFieldItem) {
                        val bitItem = item.param as BitFieldItem
                        if (params[item.param.address] == null) {
                            params.append(item.param.address, ArrayList())
                        }
                        val list = params[item.param.address]
                        // The mask keeps the register bits this item does not own, and the new
                        // value is OR-ed in; the first bit item starts from the item's current
                        // data.
                        if (list.isEmpty()) {
                            list.add(
                                shortArrayOf(
                                    ((item.param.data[0].toInt() and bitItem.mask.toInt()) or
                                            newValue[0].toInt()).toShort()
                                )
                            )
                            end = item.param.registerCount
                        } else {
                            // Further bits of the same register are merged into the value already stored
                            list[0] =
                                shortArrayOf(
                                    ((list[0][0].toInt() and bitItem.mask.toInt()) or
                                            newValue[0].toInt()).toShort()
                                )
                        }
                        params.put(item.param.address, list)
                        continue
                    }

                    // Contiguous registers are written in one request of at most 96 registers
                    if (start == 0 || start + end != item.param.address
                        || (item.param.registerCount + end) > 96
                    ) {
                        start = item.param.address
                        end = item.param.registerCount

                        (SparseListHelper.appendAndGet(params, start, start) as ArrayList<ShortArray>).add(newValue)

                    } else {
                        // Example: an item at 100 with 2 registers, then one at 102 with 1
                        // register, join one run written as 3 shorts at 100; an item at 105 then
                        // starts a new run.
                        params.get(start).add(newValue)
                        end += item.param.registerCount
                    }
                }
            }
            if (params.size() == 0) {
                val activityHelper = activity.activityHelper
                activityHelper.showOkOnly(
                    activity.getString(R.string.toast_save_fault),
                    null
                )
                return
            }
            // Each key yields one request whose data is all its arrays flattened and whose label
            // reads first~last address, such as 100~102 for three registers at 100.
            repeat(params.size()) {

                requests.add(
                    WriteRegistersRequest(
                        params.keyAt(it),
                        params.valueAt(it).flatMap { it.toList() }.toShortArray(),
                        null,
                        "${params.keyAt(it)}~${params.keyAt(it) + params.valueAt(it)
                            .flatMap { it.toList() }.size - 1}",
                        2000,
                        3000
                    ).apply {
                        address = MyApp.shortFlag
                        retries = 1
                    }
                )
            }
            if (requests.isNotEmpty()) {
                // Only the first request is set to no retry; every later one keeps the single
                // retry set above.
                requests.first().retries = 0
                val presenter = activity.presenter
                presenter.showMessage(
                    activity.getString(R.string.toast_save_back)
                )
                activity.service?.setRequests(requests)
            }
        }
    }

}
