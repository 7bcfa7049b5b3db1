// Stand-in for the data logger (the Wi-Fi logger and the BLE logger): its own register bank and one bank for each
// device under it (each a ModbusDevice, by unit id), and the settings its JSON-RPC requests carry. A request with
// params keeps them under its method and answers result 0; one without answers what its method keeps. It listens
// on loopback like the device stand-in; over BLE, answerRtu takes the frames the BLE stand-in hands on.
package stub.device

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap

class LoggerDevice(
    /** The logger's own unit id over BLE (the app addresses it as 254); on Wi-Fi it is unit 0. */
    val unitId: Int = 254,
) {
    /** The logger's own registers. */
    val registers = ModbusDevice()
    /** The devices under the logger, by unit id; a frame to any other unit goes unanswered. */
    val devices = ConcurrentHashMap<Int, ModbusDevice>()
    /** What the JSON-RPC requests set, by method. */
    val settings = ConcurrentHashMap<String, JsonElement>()

    fun device(unit: Int): ModbusDevice = devices.getOrPut(unit) { ModbusDevice() }

    private fun bank(unit: Int): ModbusDevice? = if (unit == 0 || unit == unitId) registers else devices[unit]

    /** Answers a JSON-RPC request ({method, params, id}) with {jsonrpc, result, id}. */
    fun answerJson(text: String): String {
        val request = JsonParser.parseString(text).asJsonObject
        val method = request.get("method")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val params = request.get("params")?.takeIf { !it.isJsonNull }
        val result = if (params != null) {
            settings[method] = params
            JsonPrimitive(0)
        } else settings[method] ?: JsonNull.INSTANCE
        return JsonObject().apply {
            addProperty("jsonrpc", "2.0")
            add("result", result)
            add("id", request.get("id") ?: JsonNull.INSTANCE)
        }.toString()
    }

    /** Answers an RTU frame to the logger or a device under it; null when nothing there answers. */
    fun answerRtu(frame: ByteArray): ByteArray? = bank(frame[0].toInt() and 0xFF)?.answerRtu(frame)

    /**
     * Listens on loopback [port] for the Wi-Fi logger's frames: [tid][protocol][length][unit][pdu] (Modbus) or, with
     * protocol 2, [tid][protocol][length][0][JSON]. Replies carry the body length in the header's last byte too.
     */
    fun listenTcp(port: Int) = registers.listenTcp(port) { header, rest ->
        if (header[3].toInt() == 2) answerJson(String(rest, 1, rest.size - 1, Charsets.UTF_8)).toByteArray(Charsets.UTF_8)
        else bank(rest[0].toInt() and 0xFF)?.answer(rest.copyOfRange(1, rest.size))
    }

    fun close() = registers.close()
}
