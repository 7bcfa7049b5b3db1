/*
 * Handles each frame the BLE receiver delivers for the service's current request. A raw-bytes
 * request takes the frame as its whole reply. It resets the send state and retry count, posts the
 * frame as hex on the EventBus and leaves the pending list. Any other frame is appended to the
 * service's shared receiveBuffer, and the accumulated bytes go to the request's parseResponse.
 * While MyApp.state is below 2, the sent frame is also rebuilt and a BluetoothWriteRecvDataJob is
 * launched on the service scope to record the exchange.
 */
package app.bluetooth

import blemanager.BleWriteError
import strings.StringDecoder
import blemanager.FrameReceiverBase
import app.modbus.RawBytesMessage
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
import app.network.EventMsg
import kotlin.jvm.internal.Ref
import util.ByteUtils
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
        ByteUtils.bytesToHex(bs, 0, bs.size)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ByteUtils.bytesToHex(bs, 0, bs.size)

        if (service.currentRequest is RawBytesMessage) {
            service.sendState = 0
            service.retryCount = 0
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(bs, 0, bs.size)))
            service.pendingList.remove(service.currentRequest)
            return
        }

        // Frames that would overflow receiveBuffer are dropped whole, never truncated. For
        // example, a 256-byte buffer already holding 250 bytes ignores a 10-byte frame, and
        // parseResponse is not called for it. Empty frames are skipped too.
        if (bs.size > 0 && service.receiveLength + bs.size <= service.receiveBuffer.size) {
            System.arraycopy(bs, 0, service.receiveBuffer, service.receiveLength, bs.size)
            service.receiveLength = service.receiveLength + bs.size

            if (MyApp.state < 2) {
                val ref = Ref.ObjectRef<ByteArray?>()
                val request = service.currentRequest

                when (request) {
                    is WriteRegistersRequest -> {
                        // The frame is rebuilt only for logging, at 9 fixed bytes plus two per
                        // value, so 3 values give a 15-byte frame.
                        ref.element = ByteArray(request.values.size * 2 + 9)
                        service.currentRequest?.encodeRequest(ref.element!!)
                    }
                    is WriteRegisterRequest -> {
                        // A single-register write encodes into a fixed 8-byte frame.
                        ref.element = ByteArray(8)
                        request.encodeRequest(ref.element!!)
                    }
                    is RawBytesMessage -> {
                        ref.element = request.buildFrame()
                    }
                }

                // Other request types leave no frame, so their exchange is not recorded.
                if (ref.element != null) {
                    // The hex text and name are captured before launch because receiveBuffer keeps
                    // changing as more frames arrive.
                    val data = ByteUtils.bytesToHex(service.receiveBuffer, 0, service.receiveLength)
                    val r = service.currentRequest?.name ?: ""
                    service.scope.launch {
                        BluetoothWriteRecvDataJob(service, r, ref, data).run()
                    }
                }
            }

            val request = service.currentRequest
            // This runs after every accepted frame with the whole accumulated buffer, so the
            // request also sees partial replies.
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
