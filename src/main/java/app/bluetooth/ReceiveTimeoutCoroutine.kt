/*
 * Records a receive on the service for one address and tag, pairing the service's current send
 * time with the wall-clock time when it is invoked.
 */
package app.bluetooth

import com.zenlelia.powerinsight.service.WifiTcpServiceK

internal class ReceiveTimeoutCoroutine(
    private val service: WifiTcpServiceK,
    private val address: String,
    private val tag: String,
) {
    suspend operator fun invoke() {
        val duration = service.sendTime
        val startTime = System.currentTimeMillis()
        service.recordReceive(address, duration, startTime, tag, "", 0)
    }
}
