/*
 * Runs a USB serial link as an Android service and drives request and response traffic over it.
 * findUsbDriver takes the first USB serial driver, asks for permission if needed and calls
 * openPort, which opens the port at baudRate and starts a SerialInputOutputManager reader; only
 * then does serviceState become 1 and sending begin. A timer calls processNextRequest every 200
 * ms, or every 1000 ms once a pass over the active list completes; it sends the head of the
 * pending list first, otherwise the active entry at currentIndex. Reply bytes collect in
 * receiveBuffer and go to the request's parseResponse, and readCallback then advances or removes
 * the request. The timer also retries requests left unanswered for over 2 s and can fall back to
 * another baud rate.
 */
package com.zenlelia.powerinsight.service

import com.hoho.android.usbserial.util.SerialInputOutputManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.IBinder
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import app.ui.NotificationHelper
import app.ui.ReschedulableTimerTask
import app.network.EventMsg
import org.greenrobot.eventbus.EventBus
import util.ByteUtils
import strings.StringDecoder
import app.model.FixedStringRecord
import app.bluetooth.SerialPortInitDeviceJob
import app.bluetooth.SerialPortQueryBaudRateJob
import app.bluetooth.SerialPortWriteRecvDataJob
import app.modbus.PollingRequest
import app.modbus.RawBytesMessage
import app.modbus.ReadRegistersRequest
import app.modbus.WriteRegistersRequest
import app.modbus.ModbusRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Arrays
import java.util.Timer

class SerialPortService : BaseServiceK() {

    // region 属性
    private var serviceState = 0 // -2: USB设备已移除, 0: 未连接, 1: 串口已打开
    /**
     * Index into the active list of the next request to send; nextRequestIndex wraps it to 0 once
     * it reaches the list size.
     */
    private var currentIndex = 0                    // 当前读取数据的索引
    /**
     * Time when the last active request of a pass finished; processNextRequest waits 20 s after it
     * before starting the next pass, and 0 removes that wait.
     */
    private var lastSendTime: Long = 0              // 上次读取数据的时间
    /**
     * The request most recently written; readCallback, the timer task and onNewData all act on it.
     */
    var currentRequest: ModbusRequest? = null    // 当前读取数据的任务

    /**
     * Created in onCreate and cancelled in onDestroy; its task is the only periodic caller of
     * processNextRequest.
     */
    private lateinit var pollTimer: Timer                                    // 定时轮询发送请求

    /**
     * Set by findUsbDriver to the driver's first port, opened in openPort, closed and nulled by
     * closePort.
     */
    private var serialPort: UsbSerialPort? = null                              // USB串口
    /**
     * openPort only proceeds while this is null, so closePort must clear it before the port can be
     * opened again.
     */
    private var ioThread: SerialInputOutputManager? = null                             // USB串口线程

    /**
     * Number of valid bytes in receiveBuffer for the current reply; reset before each write and
     * after each result.
     */
    var receivedLength = 0 // 已接收数据的长度
    /**
     * Timeouts counted for the current non-polling request; the third timeout (count above 2)
     * fails it.
     */
    private var retryCount = 0                      // 重试次数
    /**
     * elapsedRealtime of the last write; the timer uses it for the 2 s timeout and
     * processNextRequest for the 400 ms spacing of polling requests.
     */
    private var lastRequestTime: Long = 0           // 上次发送请求的时间

    /**
     * Receiver for permission results and device events; registered in onStartCommand and
     * unregistered in onDestroy.
     */
    private var usbReceiver: BroadcastReceiver? = null                                  // USB广播接收
    private var usbManager: UsbManager? = null                                  // USB管理器
    /**
     * First driver found by findUsbDriver; closePort clears it, so reopening needs a new
     * findUsbDriver call.
     */
    private var usbDriver: UsbSerialDriver? = null                                // USB驱动

    private var deviceConnection: UsbDeviceConnection? = null                      // USB连接

    /**
     * Serializes processNextRequest, which is reached from the timer thread, the reader thread
     * through request listeners, and service calls.
     */
    private val lock = Any()

    /**
     * 任务列表
     */
    private val activeListHolder: ArrayList<ModbusRequest> by lazy {
        // Requests cycled by currentIndex on every pass; setRequests replaces the whole list.
        ArrayList<ModbusRequest>()
    }

    /**
     * 待处理任务列表
     */
    private val pendingListHolder: ArrayList<ModbusRequest> by lazy {
        // One-shot requests added by appendRequests; the head is always sent before any active
        // request and is removed when a write completes or fails.
        ArrayList<ModbusRequest>()
    }
    /**
     * Accumulates reply chunks for the current request; a chunk that would go past 256 bytes is
     * dropped.
     */
    private val receiveBuffer = ByteArray(256)
    /**
     * Scratch space for encodeRequest; the encoded bytes are copied into an array of exact length
     * before writing.
     */
    private val readBuffer = ByteArray(256)

    /**
     * Action of the permission PendingIntent and of the receiver filter that handles its result.
     */
    val permissionAction: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Starts at 9600; set to 115200 or 9600 by the timeout fallback and by device-connect replies,
     * and applied through setParameters.
     */
    private var baudRate = 9600

    //协程
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    init {
        FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null)
    }

    /**
     * Installed as the listener on each request processNextRequest sends, so every finished
     * request comes back here.
     */
    private val readCallback: ModbusRequest.ResultListener = object : ModbusRequest.ResultListener {

        // Resets sendState, receivedLength and retryCount first so the processNextRequest call at
        // the end can send again.
        override fun onResult(request: ModbusRequest?, isSuccess: Boolean, errorCode: Int, flag: Int) {
            // 请求完成后结束当前请求并继续下一条
            sendState = 0
            receivedLength = 0
            retryCount = 0
            // Bookkeeping and callback happen only while currentRequest is still in a list; after
            // clearAll or clearPending the result is ignored apart from moving on.
            if (getActiveList().contains(currentRequest) || getPendingList().contains(currentRequest)) {
                callback?.invoke(request, errorCode, flag)
                // A request with this decoded name empties the whole active list instead of
                // advancing.
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request?.name) {
                    getActiveList().clear()
                } else {
                    // Writes are one-shot: removed from pending, and lastSendTime is zeroed so
                    // active traffic resumes without the 20 s pause.
                    if (request is WriteRegistersRequest) {
                        getPendingList().remove(request)
                        lastSendTime = 0L
                    } else if (request !is PollingRequest) {
                        // Read requests stay in the list and currentIndex moves on; with 3
                        // entries, finishing index 2 stamps lastSendTime and the next pass waits
                        // 20 s.
                        if (request is ReadRegistersRequest) {
                            if (getActiveList().contains(request)) {
                                // nextRequestIndex may first wrap currentIndex to 0 and slow the
                                // timer to 1000 ms.
                                if (nextRequestIndex() == getActiveList().size - 1) {
                                    lastSendTime = SystemClock.elapsedRealtime()
                                }
                                currentIndex++
                            }
                        } else {
                            // Other request types in the active list run once and are removed.
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            LogUtils.level
                            getActiveList().remove(request)
                        }
                    } else {
                        // A completed polling request is removed from the active list too.
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        getActiveList().remove(request)
                    }
                    // Clears the buffer so the next reply starts from zeros.
                    Arrays.fill(receiveBuffer, 0.toByte())
                }
            }
            // Reached on every result, including ignored ones, so the queue keeps moving.
            processNextRequest()
        }
    }
    // endregion

    // region 服务生命周期

    /**
     * 服务创建
     */
    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Creates the external cache directory if it is missing.
        val cachePath = externalCacheDir
        if (cachePath != null && !cachePath.exists()) {
            cachePath.mkdirs()
        }
        pollTimer = Timer()
        // Each tick does nothing until the port is open; it handles a request left unanswered for
        // over 2 s, then tries to send the next request.
        val task = object : ReschedulableTimerTask() {
            override fun run() {
                if (serviceState != 1) {
                    return
                }
                // sendState 2 means written and awaiting a reply.
                if (sendState == 2) {
                    if (SystemClock.elapsedRealtime() - lastRequestTime > 2 * 1000 && currentRequest != null) {
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + SystemClock.elapsedRealtime()
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + lastRequestTime)
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + currentRequest
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + SystemClock.elapsedRealtime()
                            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            + lastRequestTime)
                        // Non-polling requests go back to idle here, so the processNextRequest
                        // call at the end of the tick can resend them at once.
                        if (currentRequest !is PollingRequest) {
                            sendState = 0
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        val aa = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.i(aa)

                        val request = currentRequest
                        // Ordinary read and write requests are resent on the first two timeouts;
                        // because currentIndex and the pending head are unchanged, the same
                        // request goes out again, and the third timeout fails it.
                        if (request !is PollingRequest && request !is RawBytesMessage) {
                            retryCount++
                            if (retryCount > 2) {
                                val a = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                LogUtils.i(a)

                                retryCount = 0

                                val timedOut = currentRequest
                                // Failed read requests are handled by name.
                                if (timedOut is ReadRegistersRequest) {
                                    when (timedOut.name) {
                                        // These two names fail with 400, leave the active list and
                                        // the next request is sent.
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                            currentRequest?.fail(400)
                                            getActiveList().remove(currentRequest)
                                            processNextRequest()
                                            return
                                        }

                                        // For this name, a timeout at 9600 switches to 115200 and
                                        // restarts the init sequence; a second run of timeouts at
                                        // 115200 fails it and clears the active list.
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                                            if (baudRate == 9600) {
                                                setBaudRate(115200)
                                                startInitSequence(this@SerialPortService)
                                                processNextRequest()
                                                return
                                            }

                                            // 移出请求
                                            getActiveList().remove(currentRequest)
                                            currentRequest?.fail(400)

                                            // 清理请求队列
                                            getActiveList().clear()
                                            processNextRequest()
                                            return
                                        }
                                    }
                                    // Any other read fails with 400 but stays in the list;
                                    // currentIndex++ skips to the next entry.
                                    currentRequest?.fail(400)
                                    currentIndex++
                                } else if (timedOut is WriteRegistersRequest) {
                                    // When MyApp.state is below 2 the write frame is rebuilt for a
                                    // record, sized 9 plus 2 bytes per value (3 values give 15
                                    // bytes), and saved off the timer thread with the write and
                                    // failure times.
                                    if (MyApp.state < 2) {
                                        val data = ByteArray(9 + timedOut.values.size * 2)
                                        currentRequest?.encodeRequest(data)
                                        val map = currentRequest?.name ?: ""
                                        coroutineScope.launch {
                                            writeRecord(map, lastWriteTime, System.currentTimeMillis(), ByteUtils.bytesToHex(data), "", 0)
                                        }
                                    }

                                    // A timed-out write is dropped from the pending list after
                                    // failing.
                                    currentRequest?.fail(400)
                                    getPendingList().remove(currentRequest)
                                }
                            }
                        } else {
                            // Polling and raw requests are not retried; parseResponse gets a
                            // zeroed buffer of length 0 and the request handles the outcome.
                            Arrays.fill(receiveBuffer, 0.toByte())
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            currentRequest?.parseResponse(receiveBuffer, 0)
                            if (currentRequest is RawBytesMessage) {
                                // Raw request timeouts are recorded with a 9-byte encoded frame
                                // when MyApp.state is below 2.
                                if (MyApp.state < 2) {
                                    val data = ByteArray(9)
                                    currentRequest?.encodeRequest(data)
                                    val aa = currentRequest?.name ?: ""
                                    coroutineScope.launch {
                                        writeRecord(
                                            aa,
                                            lastWriteTime,
                                            System.currentTimeMillis(),
                                            ByteUtils.bytesToHex(data),
                                            "",
                                            0
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                processNextRequest()
            }
        }
        // Kept so other methods can change the period through setPeriod.
        timerTask = task
        // First run after 200 ms, then every 200 ms until setPeriod changes it.
        pollTimer.schedule(task, 200, 200)
    }

    /**
     * 服务销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dropping from 1 to 0 stops the timer and processNextRequest from sending; -2 is left as
        // it is.
        if (serviceState == 1) serviceState = 0
        // Unregistering errors are ignored so shutdown continues.
        try {
            if (null != usbReceiver) {
                unregisterReceiver(usbReceiver)
            }
        } catch (_: Exception) {
        }
        try {
            // Timer and coroutines stop before the port closes, so no further write or record job
            // starts on a closing port.
            pollTimer.cancel()

            if (coroutineScope.isActive) {
                coroutineScope.cancel()
            }

            stopForeground(true)
            closePort()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // 获取USB设备管理器
        usbManager = getSystemService(UsbManager::class.java)
        // Receiver setup and the device search run only while the port is not open; otherwise only
        // the notification is refreshed.
        if (serviceState != 1) {
            // 注册USB广播回调
            usbReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intent.action)
                    when (intent.action) {
                        // Permission result: opens the port if granted, otherwise posts an
                        // EventMsg to subscribers.
                        permissionAction -> {
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            val driver = usbDriver
                            if (driver != null) {
                                if (usbManager?.hasPermission(driver.device) == true) openPort() else {
                                    val myMsg = EventMsg<Any?>(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                                    EventBus.getDefault().post(myMsg)
                                }
                            }
                        }

                        // This action starts a new driver search.
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> findUsbDriver()
                        // This action marks the device as removed (-2), tells subscribers and
                        // closes the port.
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            serviceState = -2

                            val myMsg = EventMsg<Any?>(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                            EventBus.getDefault().post(myMsg)

                            closePort()
                        }
                    }
                }
            }

            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val usbIntentFilter = IntentFilter()
            usbIntentFilter.addAction(permissionAction)
            usbIntentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            usbIntentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // High priority makes this receiver run before lower-priority receivers of ordered
            // broadcasts.
            usbIntentFilter.priority = 1000
            registerReceiver(usbReceiver, usbIntentFilter)

            // 查找USB设备
            findUsbDriver()
        }

        // 启动前台通知
        NotificationHelper.showForegroundNotification(this, getString(R.string.serial_connecting))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return super.onUnbind(intent)
    }

    // endregion

    // region 服务与Activity通信
    override fun clearAll() {
        // Empties the active list and clears the in-flight request's listener so its late result
        // does not reach readCallback; the next pass starts at index 0 without the 20 s wait.
        getActiveList().clear()
        currentRequest?.setListener(null)

        currentIndex = 0
        lastSendTime = 0
    }

    override fun clearPending() {
        // Same as clearAll but for the pending list.
        getPendingList().clear()
        currentRequest?.setListener(null)

        currentIndex = 0
        lastSendTime = 0
    }

    // 获取当前读取任务索引
    override fun currentIndex(): Int {
        return currentIndex
    }

    // 获取待处理任务数量
    override val size: Int
        get() = getPendingList().size

    override fun isLast(): Boolean {
        // True when 0 or 1 pending requests remain.
        return getPendingList().size <= 1
    }

    override fun resetIndex() {
        // Restarts the active pass from index 0 with no pause and returns the timer to 200 ms.
        currentIndex = 0
        lastSendTime = 0
        timerTask?.setPeriod(200)
    }

    fun setRetryState(status: Int) {
        // Only status 0 lets the following processNextRequest send anything.
        sendState = status
        processNextRequest()
    }

    /**
     * 更新任务列表
     * @param requests 新的任务列表
     */
    override fun setRequests(requests: List<ModbusRequest>) {
        // Replaces the active list and starts it from index 0 at the fast rate; timerTask is
        // dereferenced with !!, so this needs onCreate to have run.
        getActiveList().clear()
        currentRequest?.setListener(null)
        getActiveList().addAll(requests)

        currentIndex = 0
        lastSendTime = 0
        timerTask!!.setPeriod(200)

        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requests.size)
        // Asks for a reconnect only when the port is not open.
        broadcastReconnect()
    }

    override fun appendRequests(requests: List<ModbusRequest>) {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // While the port is not open the requests are not queued; a reconnect broadcast is sent
        // instead.
        if (serviceState != 1) {
            broadcastReconnect()
            return
        }
        getPendingList().addAll(requests)

        // Pending requests bring the timer back to 200 ms so they go out quickly.
        timerTask?.setPeriod(200)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Each bind gets a new LocalBinder.
        return LocalBinder()
    }

    override fun disconnect() {
        // serviceState is not changed; sending stops because processNextRequest sees serialPort as
        // null.
        closePort()
    }
    // endregion

    // region 工具方法

    /**
     * 关闭串口
     */
    fun closePort() {
        // The reader stops first, then the port, the device connection and the driver; an
        // exception part way leaves the remaining fields as they are.
        try {
            if (null != ioThread) {
                // Locks on the reader itself while checking its state and stopping it.
                synchronized(ioThread!!) {
                    if (ioThread!!.state == SerialInputOutputManager.State.RUNNING) {
                        ioThread!!.stop()
                    }
                }
                ioThread = null
            }
            if (null != serialPort) {
                if (serialPort!!.isOpen) serialPort!!.close()
                serialPort = null
            }
            if (null != deviceConnection) {
                deviceConnection!!.close()
                deviceConnection = null
            }
            if (null != usbDriver) {
                usbDriver = null
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 打开串口
     */
    fun openPort() {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Acts only when a driver is known and no reader exists, so a second call while open only
        // logs.
        if (usbDriver != null && ioThread == null) {
            val permissionGranted = usbManager!!.hasPermission(usbDriver!!.device)
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + permissionGranted)
            if (permissionGranted) {
                // Opening the device needs the permission checked above.
                deviceConnection = usbManager!!.openDevice(usbDriver!!.device)
                if (serialPort == null) {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }
                try {
                    LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    serialPort!!.open(deviceConnection)

                    // Port settings are 8 data bits, 1 stop bit, no parity at the current
                    // baudRate.
                    serialPort!!.setParameters(baudRate, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
                    startIoThread()
                    // With no active requests yet, the device init job runs on the IO dispatcher.
                    if (getActiveList().size == 0) {
                        coroutineScope.launch {
                            SerialPortInitDeviceJob(this@SerialPortService).run()
                        }
                    }
                } catch (e: IOException) {
                    // An IOException is only printed; serviceState stays below 1, so nothing is
                    // sent.
                    e.printStackTrace()
                }
            }
            return
        }
        // Logs why the port was not opened.
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + usbDriver
            + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            + ioThread)
    }

    /**
     * 获取当前波特率
     * @return 当前波特率
     */
    fun getBaudRate(): Int {
        return baudRate
    }

    /**
     * 获取任务列表
     * @return 任务列表
     */
    fun getActiveList(): ArrayList<ModbusRequest> {
        return activeListHolder
    }

    /**
     * 获取待处理任务列表
     * @return 待处理任务列表
     */
    fun getPendingList(): ArrayList<ModbusRequest> {
        return pendingListHolder
    }

    fun nextRequestIndex(): Int {
        // Wraps the index at the end of a pass and slows the timer to 1000 ms; with 3 entries,
        // index 3 becomes 0, and an empty list wraps on every call.
        if (currentIndex >= getActiveList().size) {
            currentIndex = 0
            // 一轮结束后放慢轮询
            timerTask!!.setPeriod(1000)
        }
        return currentIndex
    }

    /**
     * 查找USB驱动
     */
    fun findUsbDriver() {
        // With no drivers found nothing changes and the service waits for a later search.
        val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)

        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + availableDrivers.size)
        if (availableDrivers.size == 0) {
            return
        }

        // Only the first driver and its first port are used.
        usbDriver = availableDrivers[0]
        serialPort = usbDriver!!.ports[0]
        if (!usbManager!!.hasPermission(usbDriver!!.device)) {
            // The immutable broadcast PendingIntent carries the permission result to the receiver,
            // which calls openPort.
            val permissionIntent: PendingIntent = PendingIntent.getBroadcast(
                this, 0, Intent(permissionAction), PendingIntent.FLAG_IMMUTABLE
            )
            usbManager!!.requestPermission(usbDriver!!.device, permissionIntent)
        } else {
            openPort()
        }
    }

    fun broadcastReconnect() {
        // A local broadcast is sent only while the port is not open.
        if (serviceState != 1) {
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    private fun processNextRequest() {
        synchronized(lock) {
            // Sends only when the port is open, nothing is in flight (sendState 0) and a port
            // object exists.
            if (serviceState != 1 || sendState != 0 || this.serialPort == null) {
                return
            }

            val request: ModbusRequest? =
                if (this.getPendingList().size > 0 && sendState == 0) {
                    // The pending head always goes first, so one-shot requests go ahead of the
                    // active cycle.
                    this.getPendingList()[0]
                } else if (!getActiveList().isEmpty() && sendState == 0) {
                    // A new pass waits 20 s after lastSendTime: stamped at 100 s, a tick at 110 s
                    // returns and a tick at 121 s sends index 0; with lastSendTime 0 the check
                    // passes once the device has been up 20 s.
                    if (nextRequestIndex() == 0 && SystemClock.elapsedRealtime() - lastSendTime < 20 * 1000) {
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }
                    try {
                        // An out-of-range index from a concurrent list change gives null instead
                        // of throwing.
                        getActiveList()[nextRequestIndex()]
                    } catch (e: Exception) {
                        null
                    }
                } else null

            if (request == null) {
                return
            }

            // Keeps polling requests at least 400 ms after the previous write.
            if (request is PollingRequest && SystemClock.elapsedRealtime() - lastRequestTime < 400) {
                return
            }
            // 更新当前处理的请求
            sendState = 1 // 正在发送
            currentRequest = request
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val packetLength = currentRequest?.encodeRequest(readBuffer) ?: 0
            // An empty encoding cannot be sent: it is reported through callback with 256 and 261,
            // removed from the active list and the channel returns to idle.
            if (packetLength == 0) {
                LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(currentRequest, 256, 261)
                getActiveList().remove(currentRequest)
                sendState = 0
                return
            }
            currentRequest?.setListener(readCallback)

            // Copies exactly packetLength bytes out of the shared scratch buffer.
            val requestData = ByteArray(packetLength)
            System.arraycopy(readBuffer, 0, requestData, 0, packetLength)
            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(requestData, 0, packetLength))

            // 清空已接收长度
            receivedLength = 0
            try {
                // A failed write is only printed; sendState still becomes 2, so the timer's 2 s
                // timeout handles it.
                serialPort?.write(requestData, 0)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            sendState = 2 // 请求已发送
            // Monotonic time for timeouts, while lastWriteTime holds wall-clock time for records.
            lastRequestTime = SystemClock.elapsedRealtime()
            lastWriteTime = System.currentTimeMillis()

            val sent = currentRequest
            if (sent is PollingRequest) {
                // When the client's resend flag is 1 the service does not wait for a reply: it
                // goes idle and parses an empty zeroed buffer at once.
                if ((sent.client?.needResendFlag_ET ?: 0) == 1) {
                    val dd = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.i(dd)

                    sendState = 0
                    Arrays.fill(receiveBuffer, 0.toByte())
                    currentRequest?.parseResponse(receiveBuffer, 0)
                } else {
                    val aa = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    LogUtils.i(aa)
                }
            }
        }
    }

    fun setBaudRate(baudRate: Int) {
        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Applies the new rate to the open port at once without reopening; serialPort must not be
        // null.
        this.baudRate = baudRate
        serialPort!!.setParameters(this.baudRate, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
    }

    private fun startIoThread() {
        // A reader starts only for a port that is already open.
        if (null != serialPort) {
            if (serialPort!!.isOpen) {
                val thread = SerialInputOutputManager(serialPort, object : SerialInputOutputManager.Listener {

                    // Runs on the reader thread for each chunk the port delivers.
                    override fun onNewData(data: ByteArray) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(data, 0, data.size))
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(data, 0, data.size))
                        val request = currentRequest
                        // Any chunk ends a raw request: its hex is posted to subscribers and it
                        // leaves the active list; readCallback is not called, so the next send
                        // waits for a timer tick.
                        if (request is RawBytesMessage) {
                            retryCount = 0
                            sendState = 0

                            val msg = EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(data, 0, data.size))
                            EventBus.getDefault().post(msg)
                            getActiveList().remove(currentRequest)
                            return
                        }

                        if (data.isEmpty()) {
                            return
                        }

                        // A request whose name contains this keyword takes a device-connect reply;
                        // the part after the keyword (name abcKEYdef with keyword KEY gives def)
                        // picks the next baud rate.
                        val isDeviceConnect = request?.name?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true
                        if (isDeviceConnect) {
                            var longSymbol: String? = currentRequest?.name
                            if (longSymbol != null) {
                                val keyWord = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val index = longSymbol.indexOf(keyWord)
                                if (index != -1) longSymbol = longSymbol.substring(index + keyWord.length, longSymbol.length)
                            }
                            // Clears all in-flight state and the active list before the baud rate
                            // changes, so no old request completes afterwards.
                            sendState = 0
                            Arrays.fill(receiveBuffer, 0.toByte())
                            if (currentRequest is WriteRegistersRequest) {
                                getPendingList().remove(currentRequest)
                            }
                            currentRequest?.setListener(null)
                            currentRequest = null
                            getActiveList().clear()
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            if (longSymbol == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                // Each matching suffix sets its baud rate and launches a query job
                                // with the matching command.
                                setBaudRate(115200)
                                val command = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                coroutineScope.launch {
                                    SerialPortQueryBaudRateJob(this@SerialPortService, command).run()
                                }
                            } else if (longSymbol == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                setBaudRate(9600)
                                val command = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                coroutineScope.launch {
                                    SerialPortQueryBaudRateJob(this@SerialPortService, command).run()
                                }
                            }
                        } else {
                            // Appends only when the chunk fits: 250 bytes held plus a 10-byte
                            // chunk exceeds 256, so that chunk is dropped and receivedLength stays
                            // 250.
                            if (receivedLength + data.size <= receiveBuffer.size) {
                                // 累加数据
                                System.arraycopy(data, 0, receiveBuffer, receivedLength, data.size)
                                receivedLength += data.size

                                // When MyApp.state is below 2, each chunk of a write reply
                                // launches a job with the rebuilt frame and the hex of all bytes
                                // so far.
                                if (currentRequest is WriteRegistersRequest) {
                                    if (MyApp.state < 2) {
                                        var requestFrame: ByteArray? = null
                                        if (currentRequest is WriteRegistersRequest) {
                                            val createCloudData = ByteArray((9 + (currentRequest as WriteRegistersRequest).values.size * 2))
                                            requestFrame = createCloudData
                                            currentRequest?.encodeRequest(createCloudData)
                                        } else if (currentRequest is RawBytesMessage) {
                                            requestFrame = (currentRequest as RawBytesMessage).buildFrame()
                                        }

                                        if (requestFrame == null) {
                                            return
                                        }

                                        val check = ByteUtils.bytesToHex(receiveBuffer, 0, receivedLength)
                                        val name = currentRequest?.name ?: ""
                                        coroutineScope.launch {
                                            SerialPortWriteRecvDataJob(
                                                this@SerialPortService,
                                                name,
                                                requestFrame,
                                                check
                                            ).run()
                                        }
                                    }
                                }

                                // The whole accumulated buffer is parsed on every chunk, so a
                                // reply split across reads is parsed again with the longer length.
                                currentRequest?.parseResponse(receiveBuffer, receivedLength)
                            }
                        }
                    }

                    override fun onRunError(e: Exception) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.i(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // A reader failure marks the link closed and releases the port;
                        // findUsbDriver must run again to reopen it.
                        serviceState = 0
                        closePort()
                    }
                })
                ioThread = thread
                // A new manager is expected to be STOPPED; any other state throws before a second
                // thread starts.
                if (thread.state != SerialInputOutputManager.State.STOPPED) {
                    throw IllegalStateException("already started")
                }
                val run = Thread(thread, SerialInputOutputManager::class.java.simpleName)
                run.start()
                // serviceState becomes 1 only after the reader thread has started, which enables
                // the timer and processNextRequest.
                serviceState = 1
            }
        }
    }
    // endregion

    companion object {
        const val STATE_IDLE = 0

        fun startInitSequence(service: SerialPortService) {
            // Drops the current active list and request so the init read is the only one queued.
            service.getActiveList().clear()
            service.currentRequest = null

            val request = ReadRegistersRequest(
                65000,
                20,
                null,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                2000,
                3000
            )
            // The request address comes from a decoded string parsed as a Short, so a non-numeric
            // string throws here.
            request.address = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toShort()
            val initList = arrayListOf<ModbusRequest>(request)
            // setRequests resets the index and timer rate and asks for a reconnect if the port is
            // not open.
            service.setRequests(initList)
        }

        init {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
