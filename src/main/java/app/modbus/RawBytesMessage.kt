package app.modbus

import app.message.ModbusFrame

/** Bytes typed by the user, sent as they are; the first reply that comes is the answer. */
open class RawBytesMessage(bytes: ByteArray, listener: ResultListener?, name: String?) :
    ModbusFrame(listener, name, bytes, 0, null) {

    override fun buildFrame(): ByteArray = requestBytes

    override fun encodeRequest(bytes: ByteArray): Int {
        System.arraycopy(requestBytes, 0, bytes, 0, requestBytes.size)
        return requestBytes.size
    }

    override fun parseResponse(bytes: ByteArray, length: Int): Int {
        if (length == 0) return 0
        data = bytes.copyOf(length)
        response = data
        complete(0)
        return 1
    }
}

/** An RTU frame typed by the user, sent to the Wi-Fi logger after an MBAP header (its CRC left off). */
open class RawBytesWithHeaderMessage(bytes: ByteArray, listener: ResultListener?, name: String?) :
    RawBytesMessage(bytes, listener, name) {

    override fun buildFrame(): ByteArray {
        if (transactionId == 0) {
            transactionId = com.zenlelia.powerinsight.application.MyApp.nextCounter()
        }
        val length = requestBytes.size - 2
        return byteArrayOf(
            (transactionId shr 8).toByte(), transactionId.toByte(), protocolId[0], protocolId[1],
            (length shr 8).toByte(), length.toByte(),
        ) + requestBytes.copyOf(length)
    }
}
