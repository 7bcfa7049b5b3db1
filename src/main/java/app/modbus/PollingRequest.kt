package app.modbus

import androidx.lifecycle.MutableLiveData
import app.ui.FrameDecoder

/**
 * A firmware-upgrade exchange: its [client] builds each frame and reads each reply, and asks for a frame to be
 * sent again through its resend flag. It ends with 0 once the decoder reaches its last step (17: every segment
 * acknowledged); [resultValue] follows the progress in %, [retryCount] gets the times the frame went again after
 * each reply read, which lets the service send the next frame.
 */
open class PollingRequest(listener: ResultListener?, name: String?) : ModbusRequest(listener, name, 0) {
    @JvmField
    var client: FrameDecoder? = null
    var device: String? = null
    var command: ByteArray? = null
    var parameter: ByteArray? = null
    var sequence: String? = null
    var delay: Int = 0
    val resultValue = MutableLiveData(0)
    val retryCount = MutableLiveData(0)

    constructor(name: String?, device: String?, command: ByteArray?, parameter: ByteArray?, sequence: String?, delay: Int) :
        this(null, name) {
        this.device = device
        this.command = command
        this.parameter = parameter
        this.sequence = sequence
        this.delay = delay
    }

    override fun encodeRequest(buf: ByteArray): Int = client?.configure(buf, buf.size - 1)?.coerceAtLeast(0) ?: 0

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        val decoder = client ?: return 0
        val result = decoder.modelResponse(buf, length)
        decoder.ec618_write.progress?.let { resultValue.postValue(it()) }
        if (length > 0) retryCount.postValue(decoder.consSN)
        if (result == 0 && decoder.ec618_write.requestStep?.step == 17) {
            complete(0)
            return 1
        }
        if (result == 0) return 0
        complete(result)
        return 1
    }
}
