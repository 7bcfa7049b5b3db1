package com.zenlelia.powerinsight.service

import android.app.Service
import android.os.Binder
import app.modbus.ModbusRequest
import app.ui.ReschedulableTimerTask
import com.zenlelia.baselibrary.utils.LogUtils

/**
 * The device link that a screen binds to (Wi-Fi, Bluetooth LE or USB serial). A screen hands it a polling list
 * ([setRequests], read round after round) and one-shot requests ([appendRequests], sent first, once), and hears
 * of each request's end through [callback] (request, status 0 = done, code).
 */
abstract class BaseServiceK : Service() {
    inner class LocalBinder : Binder() {
        val service: BaseServiceK
            get() = this@BaseServiceK
    }

    /** 0 = idle, 1 = sending, 2 = sent and waiting for the reply */
    var sendState = 0
    /** When the current request was written */
    var lastWriteTime: Long = 0
    var callback: ((ModbusRequest?, Int, Int) -> Unit)? = null
    /** The service's send timer */
    var timerTask: ReschedulableTimerTask? = null

    /** Replaces the polling list. */
    abstract fun setRequests(list: List<ModbusRequest>)

    /** Queues one-shot requests (writes) ahead of the polling list. */
    abstract fun appendRequests(list: List<ModbusRequest>)

    /** Clears the polling list. */
    abstract fun clearAll()

    /** Clears the one-shot queue. */
    abstract fun clearPending()

    /** Index of the polling request sent next. */
    abstract fun currentIndex(): Int

    /** Requests left in the one-shot queue. */
    abstract val size: Int

    abstract fun isLast(): Boolean

    /** Starts the polling list again from its first request, without waiting for the round's pause. */
    abstract fun resetIndex()

    /** Drops the link to the device. */
    abstract fun disconnect()

    /** Sets the send timer's period in ms. */
    fun setPeriod(delay: Long) {
        timerTask?.setPeriod(delay)
    }

    /** Logs one exchange: its name, when it was sent and answered, the frames as hex, and the result (1 = answered). */
    suspend fun writeRecord(name: String, sendTime: Long, recvTime: Long, sent: String, received: String, result: Int) {
        LogUtils.i("$name $sendTime $recvTime $sent $received $result")
    }
}
