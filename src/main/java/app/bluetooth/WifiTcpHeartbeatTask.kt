package app.bluetooth

import android.os.SystemClock
import strings.StringDecoder
import app.ui.ReschedulableTimerTask
import com.zenlelia.powerinsight.service.WifiTcpServiceK

/**
 * Periodic TCP keep-alive: sends a heartbeat while data keeps arriving, otherwise reconnects
 * at most every 10 seconds.
 */
class WifiTcpHeartbeatTask(
    private val service: WifiTcpServiceK
) : ReschedulableTimerTask() {
    override fun run() {
        synchronized(service.lock) {
            if (service.connectionState != 2) return

            if (service.sendState == 2 && SystemClock.elapsedRealtime() - service.lastSendTime > 5000L && service.socket != null) {
                WifiTcpServiceK.resetSocket(service)
            }

            if (SystemClock.elapsedRealtime() - service.lastRecvTime <= service.timeoutSeconds * 1000) {
                service.sendHeartbeat()
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                if (service.lastReconnectTime > 0 && SystemClock.elapsedRealtime() - service.lastReconnectTime > 10000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    service.lastReconnectTime = SystemClock.elapsedRealtime()
                    service.reconnect(0, 0)
                } else if (service.lastReconnectTime == 0L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    service.lastReconnectTime = SystemClock.elapsedRealtime()
                    service.reconnect(0, 0)
                }
            }
        }
    }
}
