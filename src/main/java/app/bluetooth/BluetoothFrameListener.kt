package app.bluetooth

import app.ble.BleWriteError
import strings.StringDecoder
import app.frame.FrameReceiverBase
import app.modbus.RawBytesMessage
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
import app.network.EventMsg
import app.support.ByteArrayRef
import app.util.toHex
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.service.BluetoothServiceK
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Appends incoming Bluetooth data to the service's receive buffer and hands it to the current request.
 */
class BluetoothFrameListener(
    private val service: BluetoothServiceK
) : FrameReceiverBase() {
    override fun onFrameReceived(bs: ByteArray?) {
        if (bs == null) return

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        bs.toHex(0, bs.size)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        bs.toHex(0, bs.size)

        if (service.current is RawBytesMessage) {
            service.sendState = 0
            service.retryCount = 0
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bs.toHex(0, bs.size)))
            service.pendingList.remove(service.current)
            return
        }

        if (bs.size > 0 && service.receiveLength + bs.size <= service.receiveBuffer.size) {
            System.arraycopy(bs, 0, service.receiveBuffer, service.receiveLength, bs.size)
            service.receiveLength = service.receiveLength + bs.size

            if (MyApp.state < 2) {
                val ref = ByteArrayRef()
                val request = service.current

                when (request) {
                    is WriteRegistersRequest -> {
                        ref.value = ByteArray(request.values.size * 2 + 9)
                        service.current?.encodeRequest(ref.value!!)
                    }
                    is WriteRegisterRequest -> {
                        ref.value = ByteArray(8)
                        request.encodeRequest(ref.value!!)
                    }
                    is RawBytesMessage -> {
                        ref.value = request.buildFrame()
                    }
                }

                if (ref.value != null) {
                    val data = service.receiveBuffer.toHex(0, service.receiveLength)
                    val r = service.current?.name ?: ""
                    service.scope.launch {
                        BluetoothWriteRecvDataJob(service, r, ref, data).run()
                    }
                }
            }

            val request = service.current
            request?.parseResponse(service.receiveBuffer, service.receiveLength)
        }
    }

    override fun onError(bleWriteError: BleWriteError?) {
        // Not used
    }

    override fun onClosed() {
        // Not used
    }
}
