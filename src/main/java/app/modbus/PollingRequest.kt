package app.modbus

import app.ui.FrameDecoder

/**
 * A firmware-upgrade exchange: its [client] builds each frame and reads each reply, and asks for a frame to be
 * sent again through its resend flag.
 */
open class PollingRequest(listener: ResultListener?, name: String?) : ModbusRequest(listener, name, 0) {
    @JvmField
    var client: FrameDecoder? = null
    var device: String? = null
    var command: ByteArray? = null
    var parameter: ByteArray? = null
    var sequence: String? = null
    var delay: Int = 0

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
        val result = client?.modelResponse(buf, length) ?: return 0
        if (result == 0) return 0
        complete(result)
        return 1
    }
}
