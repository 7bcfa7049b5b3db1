/*
 * On a true result, groups changed rod values into contiguous register ranges and queues one
 * Modbus write per range on the activity's collector service. Items with a null newValue are
 * skipped. Each changed value's bytes become shorts in the segment keyed by its start address.
 * Each segment is flattened into one short array and wrapped in a WriteRegistersRequest tagged
 * with its address range. With no segments, a no-change dialog appears. Otherwise a writing
 * message is shown and stringBuilder is cleared before the requests are handed over.
 */
package app.talnonix

import android.util.SparseArray
import androidx.core.view.children
import com.zenlelia.powerinsight.ui.collection.talnonix.TalnoNixRodActivity
import util.ByteUtils
import app.databinding.RecyclerPanelBinding3
import app.coroutine.DialogHelper
import app.login.callback.MessageHelper
import app.ui2.SparseListHelper
import app.modbus.ModbusRequest
import app.modbus.WriteRegistersRequest
import com.zenlelia.powerinsight.R

class TalnoNixRodSendAction(
    private val activity: TalnoNixRodActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val companion = TalnoNixRodActivity
            for (view in (activity.binding as RecyclerPanelBinding3).recyclerView.children) {
                view.clearFocus()
            }

            val pendingRead = mutableListOf<ModbusRequest>()
            val segments = SparseArray<MutableList<ShortArray>>()
            // lastStart is the open segment's start address and key, and 0 means none is open yet.
            // lastEnd holds that segment's running length in addrlen units.
            var lastStart = 0
            var lastEnd = 0

            // Changed values at adjacent addresses are joined into one segment of at most 96 registers
            for (item in activity.rodItems) {
                val value = item.newValue
                if (value != null) {
                    // A new segment opens when none is open, when the item does not begin exactly
                    // at lastStart + lastEnd, or when its length would take the total past 96. For
                    // example, with a segment at 100 of length 4, an item at 104 with addrlen 2
                    // joins it (length 6), while an item at 110 starts a new segment.
                    if (lastStart == 0 || lastStart + lastEnd != item.param.startaddr || item.param.addrlen + lastEnd > 96) {
                        lastStart = item.param.startaddr
                        lastEnd = item.param.addrlen
                        (SparseListHelper.appendAndGet(segments, lastStart, lastStart) as MutableList<ShortArray>).add(ByteUtils.bytesToShorts(value))
                    } else {
                        // lastStart still holds the key of the segment being extended, so the
                        // value lands in that segment's list.
                        segments.get(lastStart).add(ByteUtils.bytesToShorts(value))
                        lastEnd += item.param.addrlen
                    }
                }
            }

            if (segments.size() == 0) {
                val dialog = activity.activityHelper
                val noData = activity.getString(R.string.not_any_change)
                DialogHelper.show(byteArrayOf(), byteArrayOf(), noData, dialog, noData, null)
            } else {
                for (index in 0 until segments.size()) {
                    val start = segments.keyAt(index)
                    val shorts = segments.valueAt(index)
                    val flat = mutableListOf<Short>()

                    for (part in shorts) {
                        flat.addAll(part.toList())
                    }

                    val chunk = flat.toShortArray()
                    // The range comes from the actual short count. A segment at 100 holding 6
                    // shorts gives end 105 and the tag "100~105".
                    val end = start + chunk.size - 1
                    val functionTag = "$start~$end"
                    val request = WriteRegistersRequest(start, chunk, null, functionTag, 2000, 3000)
                    request.address = 0
                    pendingRead.add(request)
                }

                if (pendingRead.isNotEmpty()) {
                    val dialog = activity.presenter
                    val message = activity.getString(R.string.writing)
                    MessageHelper.showMessage(byteArrayOf(), byteArrayOf(), message, dialog, message)
                    activity.stringBuilder.clear()
                    val service = activity.collectorService
                    // With no collectorService, the requests are dropped, though the writing
                    // message has already been shown.
                    if (service != null) {
                        service.appendRequests(pendingRead)
                    }
                }
            }
        }
    }
}
