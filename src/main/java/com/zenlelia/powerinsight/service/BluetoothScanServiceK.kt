/*
 * Scans a list of Bluetooth LE devices one at a time, connects to each, and reads identifying
 * values into a list of DeviceBean entries. connectDevice picks a GATT service from three
 * candidates, pairs if the device needs it, and then doPairingsuccess fills scanTasks with
 * Modbus-style requests. A 200 ms timer sends the head of scanTasks through startCurrentTask once
 * both connected and bonded are true. Replies reach handleTaskResult, which may queue more
 * requests, and then finishCurrentTask drops the head. When the queue is empty, it closes the link
 * and moves deviceIndex on, or hands deviceBeans to onDevicesScanned after the last device.
 */
package com.zenlelia.powerinsight.service

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import blemanager.ConnectionListener
import blemanager.BleConnection
import blemanager.BleWriteError
import blemanager.BleWriteErrorDetail
import blemanager.ConnectionManager
import blemanager.ScanController
import app.bluetooth.BluetoothReceiveCallback
import app.bluetooth.BluetoothWriteCallback
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.DeviceBean
import com.zenlelia.powerinsight.bean.LoggerCompareBean
import com.zenlelia.powerinsight.utils.BluetoothDeviceReflection
import com.tencent.mmkv.MMKV
import app.cache.CrcTables
import strings.StringDecoder
import app.network.EventMsg
import app.ui.NotificationHelper
import app.ui.ParamDataLoader
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import org.greenrobot.eventbus.EventBus
import app.beans.ConfigParser
import app.model.RegisterItem
import app.model.FixedStringRecord
import util.ByteUtils
import com.zenlelia.powerinsight.R

@SuppressLint("MissingPermission")
class BluetoothScanServiceK : Service() {

    /**
     * Keeps only a weak reference, so a client holding the binder does not stop the service from
     * being garbage-collected after it is destroyed.
     */
    class LocalBinder(k: BluetoothScanServiceK) : Binder() {
        val serviceRef: WeakReference<BluetoothScanServiceK>

        init {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            serviceRef = WeakReference<BluetoothScanServiceK>(k)
        }
    }

    /**
     * Connection of the device being scanned, set in onConnected; pairing, sending and result
     * attribution all read it, mostly with !!.
     */
    var currentDevice: BleConnection? = null
    /**
     * Becomes true only after one of the known GATT services is found; the timer sends nothing
     * unless this and bonded are both true.
     */
    var connected = false
    /**
     * Set by the pairing paths (no pairing needed, already bonded, or BOND_BONDED) and cleared
     * when a pairing request arrives or the bond is lost.
     */
    var bonded = false
    /**
     * Head of scanTasks while it is being sent; finishCurrentTask removes this exact object from
     * the queue.
     */
    var currentTask: ModbusRequest? = null

    var timer: Timer? = null
    var retryCount = 0
    var taskState = 0
    /**
     * Register items from the parsed config file; later replies are matched to them by comparing
     * the item unit with the request name.
     */
    var scanResults: ArrayList<RegisterItem>? = null
    /**
     * Counts reply timeouts seen by the timer; on the third one the current task is dropped and
     * the count restarts at zero.
     */
    var timeoutCount = 0
    /**
     * Connection failures for the current device. It is incremented before the < 6 check, so
     * failures 1 to 5 retry and the sixth gives up. It is reset when the scan moves to the next
     * device.
     */
    var failCount = 0
    /**
     * Send state used with the timer: 0 means free to send the next task, and startCurrentTask
     * sets 1. The timer treats 2 as waiting for a reply, and handleTaskResult puts it back to 0.
     */
    var stage = 0
    /**
     * Compared with SystemClock.elapsedRealtime, so it must hold a value from that same clock for
     * the 3000 ms reply timeout to work.
     */
    var lastActivityTime: Long = 0


    /**
     * Position in bleDevices being scanned; reconnect retries reuse it, and finishCurrentTask
     * increments it to advance.
     */
    var deviceIndex: Int = 0
    /**
     * True from onCreate until the finally block of onDestroy; the retry paths stop rescheduling
     * reconnects once it is false.
     */
    var running: Boolean = false

    /**
     * Receives deviceBeans when the queue of the last device in bleDevices empties.
     */
    var onDevicesScanned: ((ArrayList<DeviceBean>) -> Unit)? = null
    /**
     * Receives the percentage of devices finished, e.g. deviceIndex 1 of 4 devices gives (1 + 1) *
     * 100 / 4 = 50.
     */
    var onProgressChanged: ((Int) -> Unit)? = null

    /**
     * These three UUID strings are chosen per connection in onConnected and passed to every send
     * of that connection.
     */
    var serviceUuid: String? = null
    var writeCharUuid: String? = null
    var notifyCharUuid: String? = null

    /**
     * Shared by the timer tick and handleTaskResult so that a reply and a timeout are not
     * processed at the same moment.
     */
    var lock = Any()
    /**
     * Request queue for the current device; only index 0 is ever sent, and finishCurrentTask
     * removes it once handled.
     */
    val scanTasks: ArrayList<ModbusRequest> by lazy { ArrayList<ModbusRequest>() }
    /**
     * Zeroed after each result is handled.
     */
    val commandBuffer = ByteArray(256)
    /**
     * startCurrentTask encodes each outgoing request into this buffer and copies only the encoded
     * length out, so 256 bytes is the largest request it can hold.
     */
    val responseBuffer = ByteArray(256)

    val bleDevices: ArrayList<BleConnection> by lazy { ArrayList<BleConnection>() }
    val deviceBeans: ArrayList<DeviceBean> by lazy { ArrayList<DeviceBean>() }
    /**
     * Reads a fixed text value from the reply to the 65000/20 query queued in doPairingsuccess;
     * handleTaskResult uses that text as a key to find a config file.
     */
    val packetReader: FixedStringRecord = FixedStringRecord(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 65000, null, 20, null)
    /**
     * IO-dispatcher scope for the delayed reconnects and doPairingsuccess; onDestroy cancels it,
     * which also cancels pending retries.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * startCurrentTask attaches this to each task it sends, so every completion is routed to
     * handleTaskResult on this service.
     */
    val taskCallback: ModbusRequest.ResultListener = ModbusRequest.ResultListener { task, _, status, _ -> handleTaskResult(this, task, status) }

    /**
     * Registered only for devices that are not yet paired, with priority 1000, to handle the
     * pairing request and later bond state changes.
     */
    val connectReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(p0: Context?, intent: Intent?) {

            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            intent?.action
            LogUtils.level
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            intent?.action

            // The first branch handles the pairing request and the second handles bond state
            // changes; any other action is ignored.
            when (intent?.action) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    bonded = false
                    val remaining =
                        intent!!.getParcelableExtra<BluetoothDevice>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Any reflection failure is swallowed, and the broadcast is then left to
                    // continue unaborted. abortBroadcast only takes effect on an ordered
                    // broadcast, where the high priority puts this receiver early in the order.
                    try {

                        // 强制写入配对 PIN 码
                        val setPin = BluetoothDeviceReflection.invokeByteArrayMethod(
                            remaining!!.javaClass,
                            remaining,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (setPin) {
                            abortBroadcast()  //如果做了pin码强制，终止此广播的传播
                        }
                    } catch (e: Exception) {

                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {

                    // The default of -1 matches none of the bond states, so a missing extra does
                    // nothing.
                    val state = intent!!.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    when (state) {
                        BluetoothDevice.BOND_BONDED -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            val device =
                                intent.getParcelableExtra<BluetoothDevice?>(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            device?.name
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            device?.name
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            // doPairingsuccess waits 1.5 s before building the queue, and the
                            // timer will not send until bonded is true, which is set right after.
                            coroutineScope.launch { doPairingsuccess() }

                            bonded = true
                        }

                        BluetoothDevice.BOND_BONDING -> {

                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }

                        // When the bond is lost, the flag is reported and finishCurrentTask is
                        // called. With an empty queue, this skips to the next device.
                        BluetoothDevice.BOND_NONE -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            bonded = false
                            EventBus.getDefault()
                                .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), bonded))
                            finishCurrentTask()
                        }
                    }
                }
            }
        }
    }

    // 连接列表中的第 index 个设备
    fun connectDevice(index: Int) {

        // An index past the end, such as one reached after the last device, returns without
        // connecting or reporting.
        if (index >= bleDevices.size) {
            return
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            bleDevices[index].name
            LogUtils.level


            ConnectionManager.Holder.instance.connect(
                bleDevices[index],
                object : ConnectionListener {
                    override fun onConnected(b: BleConnection?, gatt: BluetoothGatt?, status: Int) {

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level

                        // The three candidate services are tried in order, and the first one
                        // present decides all three UUIDs. If none is present, the device is
                        // skipped through finishCurrentTask.
                        if (gatt?.getService(
                                UUID.fromString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) != null
                        ) {

                            serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            writeCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            notifyCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        } else if (gatt?.getService(
                                UUID.fromString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) != null
                        ) {

                            serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            writeCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            notifyCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        } else if (gatt?.getService(
                                UUID.fromString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            ) != null
                        ) {

                            serviceUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            writeCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            notifyCharUuid = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        } else {

                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            START_INDEX
                            bleDevices[index].name
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            finishCurrentTask()
                            return
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // connected is set only here, after a usable service is found, so the
                        // timer never sends on a connection without UUIDs.
                        connected = true
                        currentDevice = b
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        b!!.name
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())


                        serviceUuid
                        var result: LoggerCompareBean? = null
                        // Takes the first loggerCompareList entry whose name prefix matches the
                        // device name, by prefix only.
                        for (item in CrcTables.instance.loggerCompareList) {
                            if (b.name.startsWith(item.namepref)) {
                                result = item
                                break
                            }
                        }

                        // Pairing is needed only when the matched entry has needpair or the name
                        // starts with one specific prefix. Otherwise the device is treated as
                        // bonded and the queue starts right away.
                        if (!(result != null && result.needpair)) {
                            if (!b.name.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {

                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                LogUtils.level
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                bonded = true

                                coroutineScope.launch { doPairingsuccess() }

                                return
                            }
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        //需要配对的蓝牙
                        //从上下文中获取到蓝牙管理服务的实例
                        val bluetoothManager =
                            getSystemService(BluetoothManager::class.java)


                        //获取该设备所有已配对的设备
                        val pairedDevices = bluetoothManager.adapter.bondedDevices
                        // Compares MAC addresses with the adapter's bonded devices so that
                        // createBond is not called for a device that is already paired.
                        var isd = false
                        for (device in pairedDevices) {
                            if (device.address == currentDevice!!.mac) {
                                isd = true
                                break
                            }
                        }


                        if (!isd) {

                            // 如果未配对，则将蓝牙添加配对的广播
                            try {
                                // 注册配对请求广播接收器
                                val filter = IntentFilter()
                                filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                filter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                                // 这里的优先级直接设置为 1000
                                filter.priority = 1000
                                // A registration error is ignored, and bonding is still requested
                                // below.
                                registerReceiver(connectReceiver, filter)
                            } catch (e: Exception) {

                            }

                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The outcome arrives later as a bond state broadcast: BOND_BONDED
                            // starts the queue and BOND_NONE skips the device.
                            currentDevice!!.device.createBond()

                        } else {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            LogUtils.level
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            bonded = true

                            coroutineScope.launch { doPairingsuccess() }
                        }
                    }

                    // Only a disconnect with success false triggers recovery. In that case, while
                    // running, an event is posted and the same deviceIndex is reconnected after 2
                    // s.
                    override fun onDisConnected(
                        success: Boolean,
                        b: BleConnection?,
                        gatt: BluetoothGatt?,
                        status: Int
                    ) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        connected = false
                        if (!success) {
                            if (!running) {
                                return
                            }
                            EventBus.getDefault()
                                .post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
                            coroutineScope.launch {
                                delay(2000L)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                connectDevice(deviceIndex)
                            }
                        }
                    }

                    override fun onCancelled() {

                    }

                    // Only BleWriteErrorDetail failures are retried; any other error type skips
                    // the device at once.
                    override fun onConnectFail(b: BleConnection?, e: BleWriteError?) {

                        if (e is BleWriteErrorDetail) {

                            failCount++
                            if (failCount < 6) {
                                if (!running) {
                                    return
                                }
                                try {
                                    // Resets the manager and removes and disconnects the stale
                                    // connection before retrying, so the retry after 3 s starts
                                    // from a fresh link.
                                    with(ConnectionManager.Holder.instance) {
                                        reset()
                                        //重连时的断开连接
                                        registry?.remove(b)?.disconnect()
                                    }


                                } catch (e: Exception) {

                                }
                                coroutineScope.launch {
                                    delay(3000L)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    connectDevice(deviceIndex)
                                }
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                LogUtils.level
                                return
                            }
                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        START_INDEX
                        bleDevices[index].name
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Clearing the queue first makes finishCurrentTask see it empty and move
                        // on to the next device.
                        scanTasks.clear()
                        finishCurrentTask()
                    }
                }
            )
        }
    }

    /**
     * Runs after pairing or when no pairing is needed: it waits 1.5 s, resets stage and the queue,
     * and builds the first requests. A matching logger-type entry gets parameter segments from
     * ParamDataLoader, and any other device gets one 65000/20 read whose reply leads to a config
     * file. startTasks opens the channel, and the timer does the actual sending.
     */
    suspend fun doPairingsuccess() {
        delay(1500L)
        stage = 0
        scanTasks.clear()
        currentTask = null
        var result: LoggerCompareBean? = null
        for (item in CrcTables.instance.loggerCompareList) {
            // Needs both a name prefix match and a type match, which is stricter than the
            // prefix-only lookup in onConnected.
            if (currentDevice!!.name.startsWith(item.namepref) && item.type.equals(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ) {
                result = item
                break
            }
        }

        if (result != null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            val segments =
                ParamDataLoader.buildSegments(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this)
            if (segments != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                scanTasks.addAll(segments)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // No segments leaves the queue empty, so finishCurrentTask skips the device.
                finishCurrentTask()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            var availableQuery: ModbusRequest =
                ReadRegistersRequest(
                    65000,
                    20,
                    null,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    2000,
                    3000
                )
            // The request address is parsed from text with toShort, which throws if the text is
            // not a whole number in the Short range.
            availableQuery.address =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).toShort()
            scanTasks.add(availableQuery)
        }
        taskState = 0
        ConnectionManager.Holder.instance.startTasks(
            currentDevice,
            serviceUuid,
            writeCharUuid,
            BluetoothReceiveCallback(this)
        )
    }

    /**
     * Removes the handled task. Only when the queue is then empty does it close the link, report
     * progress, and either deliver the results or connect the next device. It is called from the
     * timer, handleTaskResult, the receiver and the connect failure paths.
     */
    fun finishCurrentTask() {
        // Removing null or a task not in the list changes nothing, so callers with no active task
        // only get the empty-queue check.
        scanTasks.remove(currentTask)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level

        if (scanTasks.size == 0) {

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            try {

                with(ConnectionManager.Holder.instance) {
                    //重连时的断开连接
                    val device = bleDevices[deviceIndex]
                    // Closes the registry entry and disconnects the raw link; any exception is
                    // swallowed so progress is still reported.
                    registry?.remove(device)?.close()
                    connectRaw(currentDevice)?.disconnect()
                }
            } catch (e: Exception) {

            }
            // With 3 devices, finishing index 0 reports 33, because integer division gives (0 + 1)
            // * 100 / 3 = 33, and finishing index 2 reports 100.
            this.onProgressChanged?.invoke((deviceIndex + 1) * 100 / bleDevices.size)

            // After the last device, the manager is reset and its listener removed before the list
            // is handed over, so no late callbacks reach the scan.
            if (deviceIndex == bleDevices.size - 1) {

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level

                when (val item = this.onDevicesScanned) {
                    null -> {}
                    else -> {

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        deviceBeans.toString()
                        ConnectionManager.Holder.instance.let {
                            it.reset()
                            it.setListener(null)
                        }
                        item.invoke(deviceBeans)

                    }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                LogUtils.level
                // Each device starts with a fresh failure count.
                failCount = 0
                val i = deviceIndex + 1
                deviceIndex = i
                connectDevice(i)
            }
        }
    }

    /**
     * Each bind gets a new LocalBinder wrapping this service.
     */
    override fun onBind(p0: Intent?): IBinder {

        return LocalBinder(this)
    }

    /**
     * Starts the 200 ms send loop right away; it stays idle until a device is connected, bonded
     * and has queued tasks.
     */
    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.running = true
        this.timer = Timer()
        timer?.schedule(object : TimerTask() {

            // Runs on the Timer thread and holds lock, so it cannot run at the same time as the
            // synchronized part of handleTaskResult.
            override fun run() {
                synchronized(lock) {
                    if (connected && bonded) {
                        // 等待应答超时，重发当前任务，连续超时则放弃
                        if (stage == 2 && SystemClock.elapsedRealtime() - lastActivityTime > 3000 && currentTask != null) {
                            stage = 0
                            timeoutCount += 1
                            if (timeoutCount > 2) {
                                timeoutCount = 0
                                finishCurrentTask()
                            }
                        }
                        // Called on every tick, but it does nothing unless the queue is non-empty
                        // and stage is 0.
                        startCurrentTask(this@BluetoothScanServiceK)
                    }
                }
            }

        }, 200L, 200L)
    }

    /**
     * unregisterReceiver comes last inside the try because it throws when the receiver was never
     * registered, which happens when every device was already paired; the earlier steps have
     * already run by then.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {

            timer?.cancel()



            if (coroutineScope.isActive) {
                coroutineScope.cancel()
            }

            stopForeground(true)
            if (2 == ScanController.Holder.instance.state) {
                ScanController.Holder.instance.setScanning(false)
            }

            unregisterReceiver(connectReceiver)
        } catch (e: Exception) {

        } finally {
            running = false
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
    }

    /**
     * Shows the foreground notification on every start request and keeps the default restart
     * behaviour.
     */
    override fun onStartCommand(i: Intent?, flags: Int, startId: Int): Int {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        NotificationHelper.showForegroundNotification(this, getString(R.string.using_bluetooth))
        return super.onStartCommand(i, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        LogUtils.level
        return super.onUnbind(intent)
    }

    companion object {

        const val START_INDEX: Int = 0

        /**
         * Sends the head of the queue only when stage is 0, then sets stage to 1 so the next timer
         * tick does not send it again. A null task encodes as length 0, and only the encoded bytes
         * are copied into the request.
         */
        fun startCurrentTask(k: BluetoothScanServiceK) {

            if (k.scanTasks.isNotEmpty() && k.stage == 0) {

                k.currentTask = k.scanTasks[0]
                k.currentTask?.setListener(k.taskCallback)
                val encodeRequest = k.currentTask?.encodeRequest(k.responseBuffer) ?: 0
                val request = ByteArray(encodeRequest)
                System.arraycopy(k.responseBuffer, 0, request, 0, encodeRequest)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ByteUtils.bytesToHex(request, 0, encodeRequest)
                LogUtils.level
                k.stage = 1
                ConnectionManager.Holder.instance.sendData(
                    k.currentDevice,
                    k.serviceUuid,
                    k.notifyCharUuid,
                    request,
                    BluetoothWriteCallback(k)
                )
            }
        }

        /**
         * Called through taskCallback when a request completes. Only status 0 is parsed, by
         * request name; any status ends the task, so a failed request is dropped rather than
         * retried.
         */
        fun handleTaskResult(k: BluetoothScanServiceK, n: ModbusRequest, status: Int) {

            k.stage = 0
            k.retryCount = 0
            if (status == 0) {
                synchronized(k.lock) {
                    when (n.name) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // Keeps the first two parsed values. A shorter list throws inside the
                            // try, leaving the remaining value as an empty string; for example,
                            // one value fills only the first field.
                            val valuesList = (n as ParamReadRequest).applyValues((n as ParamReadRequest).values, (n as ParamReadRequest).startAddress)
                            var a: String? = ""
                            var b: String? = ""
                            try {
                                a = valuesList[0].value
                                b = valuesList[1].value
                            } catch (e: Exception) {
                            }

                            // Adds at most one bean per BLE name, so a rescan of the same device
                            // does not duplicate it.
                            if (k.deviceBeans.filter { it.bleName == k.currentDevice?.name }
                                    .isEmpty()) {
                                k.deviceBeans
                                    .add(
                                        DeviceBean(
                                            k.currentDevice!!.name,
                                            a!!,
                                            b!!
                                        )
                                    )
                            }


                        }

                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            // The fixed text is looked up as a key, first in MyApp.store and then
                            // in the default MMKV, to get a file name under basePath. Any
                            // exception, missing key or missing file gives a null parser.
                            val readFrom = k.packetReader.readFrom((n as ReadRegistersRequest).values, 0)

                            if (readFrom) {
                                val valueText = k.packetReader.valueText
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                                LogUtils.level

                                val configParser = try {

                                    val string = MyApp.store?.lookup(valueText) ?: MMKV.defaultMMKV().decodeString(valueText)

                                    if (string != null) {
                                        val file = File(CrcTables.instance.basePath + "/" + string)
                                        if (file.exists()) {
                                            ConfigParser.parse(FileInputStream(file))
                                        } else {
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            null
                                        }
                                    } else {
                                        null
                                    }

                                } catch (e: Exception) {
                                    null
                                }

                                // Without a config, the rest of the queue is cleared, so the
                                // finishCurrentTask below moves to the next device.
                                if (configParser == null) {
                                    k.scanTasks.clear()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    LogUtils.level

                                } else {
                                    // Adds a bean with empty fields; replies to the reads queued
                                    // below fill its model or serial number.
                                    if (k.deviceBeans.filter { it.bleName == k.currentDevice?.name }.isEmpty()) {
                                        k.deviceBeans
                                            .add(DeviceBean(k.currentDevice!!.name, "", ""))

                                    }

                                    k.scanResults = configParser.items
                                    // Queues one read for each config item whose unit is one of
                                    // two names. The request name is the unit, so each reply comes
                                    // back to the third branch.
                                    for (item in configParser.items) {
                                        if (item.unit == StringDecoder.decode(
                                                byteArrayOf(),
                                                byteArrayOf()
                                            ) || item.unit == StringDecoder.decode(
                                                byteArrayOf(),
                                                byteArrayOf()
                                            )
                                        ) {
                                            val availableQuery =
                                                ReadRegistersRequest(
                                                    item.address,
                                                    item.registerCount,
                                                    null,
                                                    item.unit,
                                                    2000,
                                                    3000
                                                )
                                            k.scanTasks.add(availableQuery)
                                        }
                                    }
                                }
                            }
                        }
                        // Fills only items whose unit equals the request name. The values are
                        // written to the last bean, which is the one added for the current device.
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                            k.scanResults?.let {
                                val scanResults: List<RegisterItem> = it
                                for (r in scanResults) {

                                    if (r.unit != n.name) continue

                                    r.readFrom((n as ReadRegistersRequest).values, 0)

                                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == r.unit) {
                                        k.deviceBeans[k.deviceBeans.size - 1].apply {
                                            model = r.valueText
                                        }

                                    } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == r.unit) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        r.valueText
                                        LogUtils.level

                                        k.deviceBeans[k.deviceBeans.size - 1].apply {
                                            snNumber = r.valueText
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
            Arrays.fill(k.commandBuffer, 0.toByte())
            // Drops the handled task. Any reads queued above stay in the queue, and the timer
            // sends them on later ticks.
            k.finishCurrentTask()

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            k.scanTasks.size
            LogUtils.level
        }
    }
}
