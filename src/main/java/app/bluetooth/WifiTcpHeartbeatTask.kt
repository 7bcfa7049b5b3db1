/*
 * Each tick runs under the service's lock and does nothing unless connState is 2. An overdue reply
 * is counted as a timeout before the tick decides between sending and reconnecting.
 */
package app.bluetooth

import android.os.SystemClock
import strings.StringDecoder
import app.ui.ReschedulableTimerTask
import com.zenlelia.powerinsight.service.WifiTcpServiceK

/**
 * The Wi-Fi service's send timer: counts a timeout when a reply is overdue, sends the next request while data
 * keeps arriving, otherwise reconnects at most every 10 seconds.
 */
class WifiTcpHeartbeatTask(
    private val service: WifiTcpServiceK
) : ReschedulableTimerTask() {
    override fun run() {
        synchronized(service.lock) {
            if (service.connState != 2) return

            if (service.sendState == 2 && SystemClock.elapsedRealtime() - service.lastRecvTime > 5000L && service.connectionManager != null) {
                service.onTimeoutTick()
            }

            // timeoutSeconds is in seconds, so 10 allows 10000 ms since the last read.
            if (SystemClock.elapsedRealtime() - service.lastReadTime <= service.timeoutSeconds * 1000) {
                service.processNext()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // A lastReconnectTime of 0 means no reconnect has been tried, so the first one
                // happens at once. Later ones wait more than 10 s.
                if (service.lastReconnectTime > 0 && SystemClock.elapsedRealtime() - service.lastReconnectTime > 10000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    service.lastReconnectTime = SystemClock.elapsedRealtime()
                    service.connect()
                } else if (service.lastReconnectTime == 0L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    service.lastReconnectTime = SystemClock.elapsedRealtime()
                    service.connect()
                }
            }
        }
    }
}
