package app.bluetooth

import com.zenlelia.powerinsight.service.WifiTcpServiceK
import kotlinx.coroutines.delay

/**
 * Counts the device behind the logger not answering (exception 11) as a timeout, three seconds later.
 */
class WifiTcpFrameDelayJob(
    private val service: WifiTcpServiceK
) {
    suspend fun run() {
        delay(3000L)
        service.onTimeoutTick()
    }
}
