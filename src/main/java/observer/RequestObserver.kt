package observer

import androidx.lifecycle.Observer
import app.modbus.ModbusRequest
import com.zenlelia.powerinsight.ui.usb.UsbExportActivity
import request.DailyReadRequest

/**
 * Shows on the U-disk export's progress ring how far one of its reads has come: the calendar read tells how many
 * months and years are in, the group read 0 once it is read (another value is its error code).
 */
class RequestObserver(private val request: ModbusRequest, private val activity: UsbExportActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        val percent = if (request is DailyReadRequest) {
            if (request.total > 0) value * 100 / request.total else 100
        } else if (value == 0) 100 else 0
        activity.binding.progressBar.mProgress = percent
        activity.binding.progressBar.progressText.text = "$percent%"
    }
}
