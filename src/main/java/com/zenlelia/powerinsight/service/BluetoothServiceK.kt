/*
 * Runs the Modbus exchange with one BLE device from a 200 ms timer. onStartCommand finds the named
 * device among ConnectionManager's scan results and connects to it. sendNext writes one request at
 * a time, taking the one-shot queue before the polling list, and onTick counts overdue replies as
 * timeouts. Both lists, sendState and the current request are shared with the bound screen and
 * guarded by lock. A broadcast receiver handles pairing and starts listening again once the device
 * is bonded. onDestroy stops the timer, drops the link and cancels the coroutine scope.
 */
package com.zenlelia.powerinsight.service

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import app.bluetooth.BleConnectCallback
import app.bluetooth.BluetoothFrameListener
import app.bluetooth.BluetoothMessageListener
import app.bluetooth.BluetoothServiceWriteCallback
import app.modbus.ModbusRequest
import app.model.RegisterItem
import app.network.EventMsg
import app.ui.NotificationHelper
import app.ui.ReschedulableTimerTask
import blemanager.BleConnection
import blemanager.ConnectionManager
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.utils.BluetoothDeviceReflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import java.util.Timer

/**
 * The link to one BLE device (an inverter or a BLE data logger): Modbus RTU frames written to its GATT
 * characteristic, replies notified back. Started with the device's name.
 */
@SuppressLint("MissingPermission")
class BluetoothServiceK : BaseServiceK() {
    /** The link: 1 = ready, 0 = connected, -1 = failed, -2 = lost (it reconnects) */
    var state = 0
    /**
     * Set in onStartCommand once the device is found, and cleared by disconnect and onDestroy.
     */
    var running = false
    /**
     * IO scope for reconnect; cancelling it in onDestroy also stops a reconnect still in its
     * delay.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    var device: BleConnection? = null
    var serviceUuid: String? = null
    var characteristicUuid: String? = null
    var descriptorUuid: String? = null
    var retryCount = 0
    var reconnectCount = 0
    var reconnecting = false
    /**
     * Overdue replies for the current request, compared with its retries in onTick.
     */
    var timeoutCount = 0
    var failCount = 0

    /**
     * The request written last; onTick times it out, and the list setters detach its listener.
     */
    var currentRequest: ModbusRequest? = null
    @JvmField
    var currentIndex = 0
    /** When the last polling round ended */
    @JvmField
    var lastSendTime: Long = 0
    /** When the current request was written */
    var lastActivityTime: Long = 0
    /**
     * Holds the reply as it arrives; receiveLength is how much of it is filled, and sendNext
     * zeroes that before each write.
     */
    @JvmField
    val receiveBuffer = ByteArray(256)
    var receiveLength = 0
    /** The record the unnamed reads are decoded with (the model string) */
    @JvmField
    var registerItem: RegisterItem? = null

    /** The polling list, read round after round, and the one-shot queue sent ahead of it */
    val activeList = ArrayList<ModbusRequest>()
    val pendingList = ArrayList<ModbusRequest>()
    /**
     * Guards both lists, currentIndex, sendState and currentRequest between the timer thread and
     * the screen's calls.
     */
    val lock = Any()

    private val resultListener = BluetoothMessageListener(this, 0)
    private val frameListener = BluetoothFrameListener(this)
    /**
     * A single timer thread runs onTick; onDestroy cancels it.
     */
    private val timer = Timer()

    /** Pairing: answers the PIN request, and goes on once the device is bonded. */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // On this action the device extra goes to a reflective call, and a true result
                // aborts the broadcast so it goes no further. Any exception is swallowed,
                // including the one thrown when the extra is missing and the !! fails.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    val remote = intent.getParcelableExtra<BluetoothDevice>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    try {
                        if (BluetoothDeviceReflection.invokeByteArrayMethod(remote!!.javaClass, remote, StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                            abortBroadcast()
                        }
                    } catch (e: Exception) {
                    }
                }

                // Only the bonded state counts; reconnecting is raised before the coroutine
                // starts, and reconnect clears it after listening resumes.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    if (intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1) == BluetoothDevice.BOND_BONDED) {
                        reconnecting = true
                        scope.launch { reconnect() }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val task = object : ReschedulableTimerTask() {
            override fun run() {
                onTick()
            }
        }
        timerTask = task
        // First tick after 200 ms, then every 200 ms; the task is kept in timerTask so setPeriod
        // can change its period.
        timer.schedule(task, 200, 200)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationHelper.showForegroundNotification(this, getString(R.string.using_bluetooth))
        val name = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The device must already be in the scan results: the first result whose name equals the
        // extra is used, and a missing extra matches only a result with no name.
        val found = ConnectionManager.Holder.instance.scanResults.firstOrNull { it.name == name }
        if (found == null) {
            // No match marks the link failed and posts an event for the screen; no connection is
            // tried.
            state = -1
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
        } else {
            running = true
            startConnect(this, found)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    /**
     * Order: running off, then the timer cancelled so no tick sends during teardown, then the link
     * dropped and the scope cancelled. unregisterReceiver throws when the receiver is not
     * registered, and that is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        running = false
        timer.cancel()
        disconnect()
        scope.cancel()
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    /** Listens to what the device notifies; the requests go from then on. */
    suspend fun reconnect() {
        // Waits 500 ms, then startTasks gets the saved service and descriptor UUIDs and the same
        // frameListener as before.
        delay(500)
        ConnectionManager.Holder.instance.startTasks(device, serviceUuid, descriptorUuid, frameListener)
        reconnecting = false
    }

    fun closeConnection() {
        // Removes the device from the registry and closes it; a null registry or a null result
        // from remove skips the close.
        ConnectionManager.Holder.instance.registry?.remove(device)?.close()
    }

    /** Every 200 ms: a reply overdue counts a timeout (the request fails after its retries), then the next request goes. */
    private fun onTick() {
        synchronized(lock) {
            val request = currentRequest
            // A timeout needs a ready link, a written request and more than request.timeout ms
            // since the write. Setting sendState to 0 lets sendNext write the same request again,
            // since nothing here advances. With retries 2 the request is written three times: the
            // third overdue reply makes timeoutCount 3, which is more than 2, so the request fails
            // with ERROR_TIMEOUT and the count returns to 0.
            if (state == 1 && sendState == 2 && request != null &&
                SystemClock.elapsedRealtime() - lastActivityTime > request.timeout) {
                sendState = 0
                if (++timeoutCount > request.retries) {
                    timeoutCount = 0
                    request.fail(ModbusRequest.ERROR_TIMEOUT)
                }
            }
        }
        // Runs after the lock is released; sendNext takes the lock again and decides whether
        // anything can go.
        sendNext()
    }

    /** Sends the first one-shot request, else the next polling one (a new round waits 20 s after the last). */
    fun sendNext() {
        synchronized(lock) {
            // Nothing is sent unless the link is ready, no exchange is open and a device is set;
            // the next tick tries again.
            if (state != 1 || sendState != 0 || device == null) return
            val request = if (pendingList.isNotEmpty()) {
                pendingList[0]
            } else if (activeList.isNotEmpty()) {
                // The index wraps to 0 once it passes the end, which starts a new round.
                if (currentIndex >= activeList.size) currentIndex = 0
                // A new round waits 20 s from lastSendTime. With lastSendTime 100000 and now
                // 110000 the gap is 10000, so this tick sends nothing. setRequests and resetIndex
                // zero lastSendTime, which measures the gap from boot instead, so a fresh list
                // goes at once.
                if (currentIndex == 0 && SystemClock.elapsedRealtime() - lastSendTime < 20 * 1000) return
                activeList[currentIndex]
            } else {
                return
            }
            val buffer = ByteArray(300)
            val length = request.encodeRequest(buffer)
            // A request that cannot be encoded is reported through callback with status 256 and
            // code 261 and removed from both lists, so it is not tried again.
            if (length <= 0) {
                callback?.invoke(request, 256, 261)
                activeList.remove(request)
                pendingList.remove(request)
                return
            }
            // sendState 1 keeps later ticks from sending until this exchange ends; the request
            // gets resultListener so its reply reaches this service.
            sendState = 1
            currentRequest = request
            request.setListener(resultListener)
            receiveLength = 0
            // Only the encoded length of the 300-byte buffer is written.
            ConnectionManager.Holder.instance.sendData(
                device, serviceUuid, characteristicUuid, buffer.copyOf(length), BluetoothServiceWriteCallback(this)
            )
        }
    }

    /**
     * Swaps the polling list under lock. The request in flight loses its listener, and sendState 0
     * lets the next tick start the new list at once.
     */
    override fun setRequests(list: List<ModbusRequest>) {
        synchronized(lock) {
            activeList.clear()
            currentRequest?.setListener(null)
            activeList.addAll(list)
            currentIndex = 0
            lastSendTime = 0
            sendState = 0
        }
    }

    override fun appendRequests(list: List<ModbusRequest>) {
        synchronized(lock) {
            pendingList.addAll(list)
        }
    }

    /**
     * Empties only the polling list; one-shot requests in pendingList stay queued.
     */
    override fun clearAll() {
        synchronized(lock) {
            activeList.clear()
            currentRequest?.setListener(null)
            sendState = 0
            resetIndex()
        }
    }

    /**
     * Empties only the one-shot queue and leaves sendState as it is; the polling list restarts
     * from its first request.
     */
    override fun clearPending() {
        synchronized(lock) {
            pendingList.clear()
            currentRequest?.setListener(null)
            resetIndex()
        }
    }

    override fun currentIndex(): Int = currentIndex

    override val size: Int
        get() = pendingList.size

    /**
     * True when at most one one-shot request is left.
     */
    override fun isLast(): Boolean = pendingList.size <= 1

    override fun resetIndex() {
        currentIndex = 0
        lastSendTime = 0
    }

    /**
     * Clears running and removes the device from the registry to disconnect it, where
     * closeConnection closes it instead.
     */
    override fun disconnect() {
        running = false
        ConnectionManager.Holder.instance.registry?.remove(device)?.disconnect()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** Connects to [device]; BleConnectCallback carries on from there. */
        fun startConnect(service: BluetoothServiceK, device: BleConnection) {
            // state goes to 0 before connecting; BleConnectCallback gets both the service and the
            // device.
            service.state = 0
            ConnectionManager.Holder.instance.connect(device, BleConnectCallback(service, device))
        }

        /** Forgets the exchange in progress after the link came back. */
        fun resetState(service: BluetoothServiceK) {
            // Clears the exchange counters and the reply length and restarts the polling list;
            // both lists are kept.
            service.sendState = 0
            service.retryCount = 0
            service.timeoutCount = 0
            service.receiveLength = 0
            service.resetIndex()
        }
    }
}
