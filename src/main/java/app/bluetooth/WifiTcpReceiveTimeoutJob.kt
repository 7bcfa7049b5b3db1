package app.bluetooth

import com.zenlelia.powerinsight.service.WifiTcpServiceK

/**
 * Records a request for which no response was received.
 */
class WifiTcpReceiveTimeoutJob(
    private val service: WifiTcpServiceK,
    private val request_log: String,
    private val tag: String
) {
    suspend fun run() {
        val t = service.timeout
        service.sendAndRecord(request_log, t, System.currentTimeMillis(), tag, "", 0)
    }
}
