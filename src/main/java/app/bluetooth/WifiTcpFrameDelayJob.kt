package app.bluetooth

import com.zenlelia.powerinsight.service.WifiTcpServiceK
import kotlinx.coroutines.delay

/**
 * Resets the TCP socket after a delay of three seconds.
 */
class WifiTcpFrameDelayJob(
    private val service: WifiTcpServiceK
) {
    suspend fun run() {
        delay(3000L)
        WifiTcpServiceK.resetSocket(service)
    }
}
