/*
 * Runs a bound Android service that opens a TCP socket to the Wi‑Fi network's DHCP server address
 * and exchanges request frames with it through OkSocket. onStartCommand picks the port and, for
 * logger SSIDs flagged for AES, derives key material from an intent string; onCreate waits 3 s,
 * starts a 200 ms WifiTcpHeartbeatTask timer and calls connect. Outgoing frames live in sendQueue,
 * a polling list walked by sendIndex, and pendingQueue, one-off writes that processNext serves
 * first whenever sendState is 0. Incoming bytes are split by WifiFrameProtocol into a 7-byte
 * header and a body, and writeRecvData hands them to currentRequest when the transaction id
 * matches or builds an unsolicited frame otherwise. onTimeoutTick fails or drops requests that got
 * no answer.
 */
package com.zenlelia.powerinsight.service

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.IBinder
import android.os.SystemClock
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bluetooth.ByteArraySendable
import app.bluetooth.WifiTcpHeartbeatTask
import app.cache.CrcTables
import app.coroutine.WifiResponseListener
import app.message.ModbusFrame
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.message.ModbusWriteSingleFrame
import app.modbus.ModbusRequest
import app.modbus.RawBytesMessage
import app.modbus.WriteRegisterRequest
import app.modbus.WriteRegistersRequest
import app.network.EventMsg
import app.ui.ModbusRequestFactory
import app.ui.NotificationHelper
import app.ui.ReschedulableTimerTask
import app.ui.WifiConnector
import app.ui.ToastHolder
import util.ByteUtils
import android.widget.Toast
import com.zenlelia.baselibrary.utils.d
import strings.StringDecoder
import kotlinx.coroutines.GlobalScope
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable
import com.xuhao.didi.core.iocore.interfaces.ISendable
import com.xuhao.didi.core.pojo.OriginalData
import com.xuhao.didi.core.protocol.IReaderProtocol
import com.xuhao.didi.socket.client.sdk.OkSocket
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions
import com.xuhao.didi.socket.client.sdk.client.action.ISocketActionListener
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Timer
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

open class WifiTcpServiceK : BaseServiceK(){
    val receivedDataList by lazy { ArrayList<ByteArray>() }
    val sendDataList by lazy { ArrayList<ByteArray>() }

    /**
     * Each bind returns a fresh LocalBinder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        return LocalBinder()
    }

    companion object {
        const val ZERO_FLAG: Int = 0
    }

    /**
     * Chosen again on every start from the logger list; when true, processNext encrypts everything
     * after the first 7 bytes of each frame.
     */
    private var usesAes = false
    private var sourceText: String? = null
    private var hmacKey: ByteArray? = null
    /**
     * Key and IV for the AES/CBC cipher in processNext, both digests of the intent string; AES
     * needs the key digest to be 16, 24 or 32 bytes and CBC needs the IV digest to be 16 bytes.
     */
    private var aesKey: ByteArray? = null
    private var aesIv: ByteArray? = null

    override fun onCreate() {
        super.onCreate()
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        EventBus.getDefault().register(this)
        wifiManager = applicationContext.getSystemService(WifiManager::class.java)
        // The 3 s delay runs on the IO scope, so timer is only initialised after it; onDestroy's
        // timer.cancel sits in a try that also absorbs the access if the service ends sooner.
        sendQueueScope.launch {
            delay(3000)
            timer = Timer()
            timerTask = WifiTcpHeartbeatTask(this@WifiTcpServiceK)
            // First run after 300 ms, then every 200 ms; nextIndex stretches the period to 1000 ms
            // once the polling list wraps.
            timer.schedule(timerTask, 300, 200)
            connect()
        }
    }

    /**
     * Tears down in order: queue and current request, then the socket on the IO scope, then
     * EventBus, then the timer and the Wi‑Fi network.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            sendQueue.clear()
            currentRequest?.setListener(null)
            currentRequest = null
        } catch (e: Exception) {
        }
        try {
            sendQueueScope.launch {
                connectionManager?.disconnect()
                connectionManager?.unRegisterReceiver(socketListener)
            }
        } catch (e: Exception) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        try {
            timer.cancel()
            // The Wi‑Fi network is dropped only when the SSID this service was started for, with
            // the same decoded substring removed from both, equals the SSID the phone is on now.
            if (!targetSsid.isNullOrEmpty()) {
                if (targetSsid?.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "") == wifiManager.connectionInfo.ssid.replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        ""
                    )
                ) {
                    (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetSsid).d()
                    (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + wifiManager.connectionInfo.ssid).d()
                    WifiConnector.disconnectWifi(this@WifiTcpServiceK)
                    //在禁用wifi后清除这次保存的wifi信息进行还原
                    wifiManager.removeNetwork(wifiManager.connectionInfo.networkId)
                }
            }
            stopForeground(true)
        } catch (e: Exception) {
        }
    }

    /**
     * Null until connect runs, and set back to null when onStartCommand restarts the link.
     */
    var connectionManager: IConnectionManager? = null

    /**
     * Connection state as set in this class: 1 while connecting, 2 after success, -1 after a
     * disconnect, -2 after a failed connect; connect refuses to start a second attempt while it is
     * 1.
     */
    var connState = 0
    /**
     * Position in sendQueue of the next polling frame; nextIndex wraps it to 0 when it runs past
     * the end.
     */
    var sendIndex = 0
    /**
     * Used only for the 17 s gate at the start of each polling cycle in processNext; setting it to
     * 0 lets the next cycle start at once.
     */
    var lastSendTime: Long = 0

    /**
     * Frame last chosen by processNext; replies and write confirmations are matched against its
     * transactionId.
     */
    var currentRequest: ModbusFrame? = null

    lateinit var timer: Timer

    var connected = false
    /**
     * Counts failed writes in a row, shared by whichever frame is current; it resets on any
     * successful write, and at 3 the current frame is dropped from sendQueue.
     */
    var retryCount = 0
    /**
     * Counts timeout ticks in a row; any reply except a 2-byte body whose second byte is 0x0B sets
     * it back to 0, and onTimeoutTick acts on the third tick.
     */
    private var errorCounter = 0
    var lastRecvTime: Long = 0
    var lastActivityTime: Long = 0
    var lastReadTime: Long = 0

    lateinit var wifiManager: WifiManager
    var targetSsid: String? = null
    /**
     * 502 for loggers whose SSID matches a list entry of one type, otherwise 7078; connect opens
     * the socket on this port.
     */
    private var serverPort = 0
    var lastReconnectTime: Long = 0
    /**
     * Serialises writeRecvData calls from the socket read callback.
     */
    var lock = Any()
    /**
     * Polling list, cycled through by sendIndex; frames stay in it after sending unless removed on
     * success, failure or timeout.
     */
    val sendQueue by lazy { arrayListOf<ModbusFrame>() }
    /**
     * One-off write frames; processNext always takes its first entry before any polling frame.
     */
    val pendingQueue by lazy { arrayListOf<ModbusFrame>() }
    var timeoutSeconds: Long = 60
    /**
     * Background scope for connecting, disconnecting, the startup delay and record writes.
     */
    val sendQueueScope = CoroutineScope(Dispatchers.IO)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // Both extras fall back to an empty string, so targetSsid is never null after a start
            // with an intent.
            targetSsid = it.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
            sourceText = it.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
            // 按 SSID 匹配到的记录器类型选择端口
            val mLoggerCompareBean = CrcTables.instance.loggerCompareList
                .firstOrNull { targetSsid!!.contains(it.namepref) && it.type == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }
            // A logger entry must match twice: its namepref must be contained in the SSID and its
            // type must equal one decoded string; a match picks port 502, anything else 7078.
            serverPort = if (mLoggerCompareBean != null) {
                502
            } else {
                7078
            }
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + serverPort).d()
            val needsAes = CrcTables.instance.loggerCompareList
                .firstOrNull { targetSsid!!.contains(it.namepref) && it.needaes == true }
            if (needsAes != null) {
                usesAes = true
            } else {
                usesAes = false
            }
            // Three values come from the intent text: the AES key digests the text bytes followed
            // by their 2-byte checksum16, the second key digests the reversed text followed by the
            // reversed text's checksum, and the IV digests the plain text bytes alone.
            if (usesAes) {
                val sourceText = sourceText
                if (sourceText != null) {
                    val cs = sourceText.toByteArray(Charsets.UTF_8)
                    val crc: Short = ByteUtils.checksum16(cs, 0, sourceText.length)

                    val md = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    aesKey = md.digest(
                        sourceText.toByteArray(Charsets.UTF_8) + ByteUtils.shortsToBytes(shortArrayOf(crc))
                    )

                    val reversedText = sourceText.reversed()
                    val reversedCrcBytes = ByteUtils.shortsToBytes(
                        shortArrayOf(ByteUtils.checksum16(reversedText.toByteArray(Charsets.UTF_8), 0, reversedText.length))
                    )
                    hmacKey = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf())).digest(
                        reversedText.toByteArray(Charsets.UTF_8) + reversedCrcBytes
                    )

                    aesIv = MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .digest(sourceText.toByteArray(Charsets.UTF_8))
                }
            }
        }

        // 如果已有旧连接，先停掉再重新连接
        if (connectionManager != null) {
            // Only a restart tears down and reconnects here, after a 3 s pause; on the first start
            // connectionManager is still null and the delayed connect in onCreate opens the
            // socket.
            sendQueueScope.launch {
                try {
                    connectionManager!!.disconnect()
                    connectionManager!!.unRegisterReceiver(socketListener)
                    connectionManager = null
                } catch (e: Exception) {
                }
                delay(3000)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                connect()
            }
        }
        // Shown on every start command so the service keeps running in the foreground.
        NotificationHelper.showForegroundNotification(this, getString(R.string.wifi_connect_start))
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Single listener registered with the connection manager in connect and removed again on
     * restart and destroy.
     */
    private val socketListener = object : ISocketActionListener {

        override fun onSocketConnectionSuccess(
            info: ConnectionInfo?,
            action: String?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            // A fresh connection starts with an idle link and a new read time, so no timeout is
            // charged to frames from the previous socket.
            lastReadTime = SystemClock.elapsedRealtime()
            lastActivityTime = 0
            sendState = 0
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            val nowTime = lastReadTime
            connState = 2
            // The greeting write is queued once per connection: it is built only when no frame of
            // that name is already in sendQueue, and it goes in at position 0 so it is reached at
            // the start of the next polling cycle.
            if (sendQueue.firstOrNull { it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) } == null) {
                showToast(getString(R.string.wifi_console_connect_success))
                var list = arrayListOf(
                    WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                try {
                    val write = SendFc16JsonBean()
                    write.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    write.list = list
                    sendQueue.add(
                        0,
                        ModbusRequestFactory.buildWriteRequest(MyApp.jsonConfig.toJson(write), this@WifiTcpServiceK),
                    )
                } catch (e: Exception) {
                }
            }
        }

        override fun onSocketConnectionFailed(
            info: ConnectionInfo?,
            action: String?,
            e: Exception?
        ) {
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e?.message).d()
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e?.message).d()
            // Marking -2 rather than 1 lets the next connect call try again.
            connState = -2
            connected = false
            showToast(getString(R.string.tcp_disconnect_connect_failed))
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
        }

        override fun onSocketDisconnection(
            info: ConnectionInfo?,
            action: String?,
            e: Exception?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            if (connState == 2) {
                val RECONNECT = sendQueue.firstOrNull { it.name == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }

            }
            // Besides the state change, both an EventBus event and a local broadcast announce the
            // lost link.
            connState = -1
            connected = false
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null))
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LocalBroadcastManager.getInstance(this@WifiTcpServiceK).sendBroadcast(intent)
        }

        override fun onSocketReadResponse(
            info: ConnectionInfo?,
            action: String?,
            data: OriginalData?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            // A null read is ignored and does not refresh lastReadTime.
            if (data == null) {
                return
            }
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(data.headBytes, 0, data.headBytes.size) +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(data.bodyBytes, 0, data.bodyBytes.size)).d()
            // Every non-null read refreshes lastReadTime and clears lastActivityTime before the
            // data is handled.
            lastReadTime = SystemClock.elapsedRealtime()
            lastActivityTime = 0
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastReadTime).d()
            synchronized(lock) {
                writeRecvData(data.headBytes, data.bodyBytes)
            }
        }

        override fun onSocketWriteResponse(
            info: ConnectionInfo?,
            action: String?,
            data: ISendable?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            // The transaction id is read from the first two bytes of the frame just written; if
            // the bytes are missing, 0 is used.
            val getbytes = data?.parse()
            val transactionId =
                ByteUtils.bytesToInt(
                    byteArrayOf(
                        getbytes?.get(0) ?: 0.toByte(), getbytes?.get(1) ?: 0.toByte()
                    )
                )
            // Confirmations for any frame other than currentRequest are ignored.
            if (currentRequest != null && transactionId == currentRequest?.transactionId) {
                if (action?.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) == true) {
                    // A successful write moves the link to state 2, clears the retry count and
                    // stamps both the write and receive times.
                    sendState = 2
                    retryCount = 0

                    lastRecvTime = SystemClock.elapsedRealtime()
                    lastWriteTime = System.currentTimeMillis()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()

                    // Frames of this name whose second protocol byte is 0x01 leave sendQueue as
                    // soon as they are written, and sendState returns to 0 so the next frame can
                    // go out.
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentRequest?.name && (currentRequest?.protocolId?.get(1) == 0x01.toByte())) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                        sendState = 0
                        currentRequest?.setListener(null)
                        sendQueue.remove(currentRequest)
                        return
                    }
                    // Frames of this name with unit id 0 are completed on the write itself: the
                    // callback gets (request, 0, 0), then the frame leaves sendQueue.
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentRequest?.name && (currentRequest?.unitId == 0)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                        lastReadTime = SystemClock.elapsedRealtime()
                        callback?.invoke(currentRequest, 0, 0)
                        sendState = 0
                        currentRequest?.setListener(null)
                        sendQueue.remove(currentRequest)
                    }
                } else {
                    // A failed write puts the link back to idle so the same frame can be tried
                    // again, up to three tries in a row.
                    sendState = 0
                    retryCount++
                    if (retryCount >= 3) {
                        currentRequest?.setListener(null)
                        sendQueue.remove(currentRequest)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    }
                }
            }
        }

        override fun onSocketIOThreadStart(action: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        }

        override fun onSocketIOThreadShutdown(
            action: String?,
            e: Exception?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        }

        override fun onPulseSend(
            info: ConnectionInfo?,
            pulse: IPulseSendable?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        }
    }

    /**
     * Splits the stream into a fixed 7-byte header and a body whose length comes from that header;
     * bytes 0–1 are the transaction id that writeRecvData matches.
     */
    class WifiFrameProtocol : IReaderProtocol {
        override fun getHeaderLength(): Int = 7

        override fun getBodyLength(
            header: ByteArray,
            byteOrder: ByteOrder?
        ): Int {

            // Frames with transaction id 0, or with the id in MyApp.counter while the fourth
            // header byte is 1, always carry a 2-byte body.
            if ((ByteUtils.bytesToInt(byteArrayOf(header[0], header[1])) == 0 ||
                        ByteUtils.bytesToInt(byteArrayOf(header[0], header[1])) == MyApp.counter)
                && header[3] == 1.toByte()
            ) {
                return 2
            }
            if (ByteUtils.bytesToInt(byteArrayOf(header[0], header[1])) == 0) {
                return 2
            }

            // When the fourth header byte is 0 or 1, the last header byte gives the body length
            // directly.
            if (header[3] == 0.toByte() || header[3] == 1.toByte()) {
                return header[6].toInt()
            }
            // The two bytes before the last header byte hold the frame length
            return ByteUtils.bytesToInt(byteArrayOf(header[header.size - 3], header[header.size - 2])) - 1
        }
    }

    /**
     * Shared by every frame processNext sends and by the unsolicited frames built in
     * writeRecvData.
     */
    private val responseListener = WifiResponseListener(this)//异步数据接收

    /**
     * Runs under lock for each frame the reader protocol delivers; the body must hold at least 2
     * bytes, as its first two bytes are read without a size check.
     */
    open fun writeRecvData(header: ByteArray, body: ByteArray) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        // 只有两字节且第二字节为 0x0B 的应答才保留连续错误计数
        if (body.size != 2 || body[1] != 0x0B.toByte()) {
            errorCounter = 0
        }

        val bs = ByteUtils.bytesToHex(header, 0, header.size)
        val bu = ByteUtils.bytesToHex(body, 0, body.size)

        (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bs + bu).d()

        // Matched against currentRequest below, where a fourth header byte of 1 marks a frame that
        // is not a reply to it.
        val transactionId = ByteUtils.bytesToInt(byteArrayOf(header[0], header[1]))

        var newRequest: ModbusFrame? = null
        // A matching reply to a ready request is recorded with status 1 while MyApp.state is below
        // 2, pairing the sent frame's hex with the received header and body.
        if (currentRequest != null && transactionId == currentRequest?.transactionId && header[3] != 1.toByte()) {
            if (currentRequest?.ready == true) {
                if (MyApp.state < 2) {
                    val currentReqName = currentRequest?.name ?: ""
                    val from = ByteUtils.bytesToHex(currentRequest?.buildFrame())

                    sendQueueScope.launch {
                        writeRecord(
                            currentReqName, lastWriteTime, System.currentTimeMillis(), from, ByteUtils.bytesToHex(
                                header, 0, header.size
                            ) + ByteUtils.bytesToHex(body, 0, body.size), 1
                        )
                    }
                }
            }
        }
        // A RawBytesMessage gets the whole header plus body, whatever its transaction id, and the
        // same hex is posted on EventBus.
        if (currentRequest is RawBytesMessage) {
            EventBus.getDefault().post(
                EventMsg(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ByteUtils.bytesToHex(header, 0, header.size) + ByteUtils.bytesToHex(body, 0, body.size)
                )
            )
            currentRequest?.parseResponse(header.plus(body), header.size + body.size)
            return
        }
        // A matching reply passes only the body to the current request and ends the handling.
        if (currentRequest != null && transactionId == currentRequest?.transactionId && header[3] != 1.toByte()) {
            currentRequest!!.parseResponse(body, body.size)
            return
        }

        // Frames that are not replies are named by errorMessage from their first two body bytes;
        // unknown pairs are dropped, known ones become a new ModbusFrame with parameters from the
        // factory's map.
        if (header[3] == 0.toByte()) {
            var errorMessage = errorMessage(body[0],body[1])
            if (TextUtils.isEmpty(errorMessage)) return
            val paramMap = ModbusRequestFactory.loadParamMap(errorMessage!!, this)
            newRequest = ModbusFrame(
                responseListener,
                errorMessage,
                body,
                0,
                paramMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
            )
        } else if (header[3] == 1.toByte()) {
            var errorMessage = errorMessage(body[0],body[1])
            // A body of 0x43 0x01 is answered with a time write carrying the same transaction id
            // instead of being parsed.
            if (body[0] == 67.toByte() && body[1] == 1.toByte()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                enqueueFc16(1, transactionId)
                return
            }
            if (TextUtils.isEmpty(errorMessage)) return
            val paramMap = ModbusRequestFactory.loadParamMap(errorMessage!!, this)
            newRequest = ModbusFrame(
                responseListener,
                errorMessage,
                body,
                0,
                paramMap[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
            )
            // The second protocol byte is set to 1 so the frame is handled like the incoming one.
            newRequest.setProtocolId(newRequest.protocolId[0], 1.toByte())
        }
        newRequest?.parseResponse(body, body.size)
    }

    /**
     * Only the body pairs 0x42 0x04 and 0x42 0x05 map to a name; every other pair gives null,
     * which writeRecvData treats as nothing to do.
     */
    fun errorMessage(be:Byte,fe:Byte): String? {
        return when{
            be == 0x42.toByte() && fe == 0x04.toByte() -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            be == 0x42.toByte() && fe == 0x05.toByte() -> StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else -> null
        }
    }

    /**
     * Builds a one-entry write whose value is the current Unix time in seconds, stamps it with
     * protocol id (0, flag) and the given transaction id, and queues it in sendQueue.
     */
    fun enqueueFc16(flag: Int, transactionId: Int) {
        val write = ArrayList<WriteBean>()
        val nowSecond: Long = System.currentTimeMillis() / 1000
        write.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), nowSecond.toString()))
        val writeDataBean = SendFc16JsonBean()
        writeDataBean.setFunctionTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        writeDataBean.setList(write)
        val json = MyApp.jsonConfig.toJson(writeDataBean)
        val function03P1Msg: ModbusFrame =
            ModbusRequestFactory.buildWriteRequest(json, this)
        function03P1Msg.setProtocolId(0.toByte(), flag.toByte())
        function03P1Msg.transactionId = transactionId
        // Positions 0 and 1 count from the start of sendQueue, not from sendIndex; with flag 1
        // while a frame is in flight the write goes in at position 1, and into an empty queue it
        // is simply appended.
        if (sendQueue.size > 0) {
            if (flag == 0 || sendState == 0) {
                sendQueue.add(0, function03P1Msg)
            } else {
                sendQueue.add(1, function03P1Msg)
            }
        } else {
            sendQueue.add(function03P1Msg)
        }

        // Clearing lastSendTime lifts the 17 s gate, and flag 0 also frees the link and sends at
        // once; with flag 1 the write waits for the next processNext call.
        lastSendTime = 0
        if (flag == 0) {
            sendState = 0
            processNext()
        }
    }

    /**
     * Sends at most one frame per call and only when sendState is 0, taking the head of
     * pendingQueue before the polling frame at sendIndex.
     */
    open fun processNext() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        var function03P1Msg: ModbusFrame? = null

        if (pendingQueue.isNotEmpty() && sendState == 0) {
            try {
                // The pending frame is not removed here; it stays at the head until a timeout or
                // other handling takes it out.
                function03P1Msg = pendingQueue[0]
            } catch (e: Exception) {
            }
        } else {
            if (sendQueue.isNotEmpty() && sendState == 0) {
                // At the start of a polling cycle at least 17000 ms must have passed since
                // lastSendTime; with lastSendTime 100000 and now 110000 the gap is 10000 and
                // nothing is sent.
                if(nextIndex() == 0 && SystemClock.elapsedRealtime() - lastSendTime < 17000) {
                    return
                }
                try {
                    function03P1Msg = sendQueue[nextIndex()]
                } catch (e: Exception) {
                }
            }
        }
        if (function03P1Msg == null) return
        // Marking the link busy before building means no other frame is chosen until a write
        // response, reply or timeout sets sendState back to 0.
        sendState = 1
        currentRequest = function03P1Msg
        val bytes = function03P1Msg.buildFrame()
        // A frame that cannot build bytes is dropped from sendQueue and nothing is sent.
        if (bytes == null) {
            sendQueue.remove(currentRequest)
            return
        } else {
            currentRequest?.setListener(responseListener)
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ByteUtils.bytesToHex(bytes, 0, bytes.size)).d()
        }
        if (usesAes) {
            // When usesAes is true but no key was derived, the frame is sent in plain form below.
            aesKey?.let { key ->
                val iv = aesIv!!

                // 前 7 字节报文头保持明文，其余部分加密
                val encrypted = try {
                    val ivSpec = IvParameterSpec(iv)
                    val secretKey = SecretKeySpec(key, "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
                    // PKCS7 padding rounds the encrypted part up to a multiple of 16, so a 20-byte
                    // frame goes out as 7 plain header bytes plus 16 encrypted bytes, 23 in all.
                    val encryptData = cipher.doFinal(bytes.sliceArray(7 until bytes.size))
                    val header = bytes.sliceArray(0 until 7)
                    header + encryptData
                } catch (e: Exception) {
                    null
                }
                // If encryption throws, nothing is sent and sendState stays 1 until a timeout tick
                // frees it.
                if (encrypted != null) {
                    sendBytes(encrypted)
                }
                return
            }
        }
        sendBytes(bytes)
    }

    /**
     * Requests are accepted only on a live connection; otherwise notifyChanged broadcasts the
     * state and the list is dropped.
     */
    override fun appendRequests(list: List<ModbusRequest>) {
        if (connState != 2) {
            notifyChanged()
            return
        }
        list.forEach { data ->
            if (data is WriteRegistersRequest) {
                // Each write is encoded into a scratch buffer (300 bytes for several registers, 8
                // for one), trimmed to the returned length and encoded again into the exact-size
                // array before being wrapped and put in pendingQueue.
                val tmp = ByteArray(300)
                val length = data.encodeRequest(tmp)
                val byteArray = ByteArray(length)
                System.arraycopy(tmp, 0, byteArray, 0, length)

                data.encodeRequest(byteArray)
                val fc23RequestTrans: ModbusWriteMultipleFrame =
                    ModbusWriteMultipleFrame(
                        null,
                        data.name,
                        byteArray,
                        0,
                        null
                    )
                fc23RequestTrans.retries = data.retries

                pendingQueue.add(fc23RequestTrans)
            } else if (data is WriteRegisterRequest) {
                var tmp = ByteArray(8)
                val length = data.encodeRequest(tmp)
                val byteArray = ByteArray(length)
                System.arraycopy(tmp, 0, byteArray, 0, length)

                data.encodeRequest(byteArray)
                val fc23RequestTrans: ModbusWriteSingleFrame =
                    ModbusWriteSingleFrame(
                        null,
                        data.name,
                        byteArray,
                        0,
                        null
                    )
                fc23RequestTrans.retries = data.retries

                pendingQueue.add(fc23RequestTrans)
            } else if (data is ModbusWriteMultipleFrame) {
                pendingQueue.add(data)
            }
            // a one-shot read (the logger list's model read of a device) goes first in the polling list, as reads go
            if (data is app.modbus.ReadRegistersRequest) sendQueue.add(0, ModbusReadFrame(null, data.name, ByteArray(300), 0, null, data)).also { resetIndex() }
        }
    }

    /**
     * Adds to the polling list; when the list was empty before, for example 4 frames into an empty
     * list giving size 4, the index and the 17 s gate are reset so polling starts at the new first
     * frame.
     */
    fun addPending(elements: ArrayList<ModbusFrame>) {
        sendQueue.addAll(elements)
        if (sendQueue.size == elements.size) {
            sendIndex = 0
            lastSendTime = 0
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        notifyChanged()
    }

    /**
     * Returns at once while a socket is connected or an attempt is already running.
     */
    fun connect() {
        if (connectionManager != null && connectionManager!!.isConnect) return
        if (connState == 1) return

        connState = 1

        try {
            val dhcp = applicationContext.getSystemService(WifiManager::class.java).dhcpInfo
            val serverIp = dhcp.serverAddress
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + serverIp).d()
            val ipAddress = serverIp.toLong()
            val first = ipAddress and 0xFF
            val second = (ipAddress shr 8) and 0xFF
            val third = (ipAddress shr 16) and 0xFF
            val fourth = (ipAddress shr 24) and 0xFF
            val router = "$first.$second.$third.$fourth"
            (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + router).d()
            val info = ConnectionInfo(router, serverPort)
            connectionManager = OkSocket.open(info)
            val options = OkSocketOptions.Builder(connectionManager?.option)
            // The 10 s connect timeout and the custom reader protocol are applied before the
            // listener is registered and connect is called, so every callback of this attempt
            // reaches socketListener.
            options.setConnectTimeoutSecond(10)
            options.setReaderProtocol(WifiFrameProtocol())
            connectionManager?.option(options.build())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
            connectionManager?.registerReceiver(socketListener)
            connectionManager?.connect()
        } catch (e: Exception) {
            "${e.message}".d()
        }
    }

    /**
     * Every frame sent through here marks the link busy; for frames of one name with second
     * protocol byte 0 the send time is also kept in lastActivityTime.
     */
    fun sendBytes(data: ByteArray) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentRequest?.name && currentRequest?.protocolId?.get(
                1
            ) == 0x00.toByte()
        ) {
            lastActivityTime = SystemClock.elapsedRealtime()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        }

        val hexData = ByteUtils.bytesToHex(data, 0, data.size)
        (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hexData).d()
        sendState = 1
        connectionManager?.send(
            ByteArraySendable(data)
        )
    }

    /**
     * Broadcasts only while the link is not connected.
     */
    fun notifyChanged() {
        if (connState != 2) {
            val intent = Intent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    /**
     * Empties the polling list and resets the index and the link state; pendingQueue is left as it
     * is.
     */
    override fun clearAll() {
        sendQueue.clear()
        currentRequest?.setListener(null)
        sendState = 0
        resetIndex()
        currentRequest?.setListener(null)
    }

    fun showToast(content: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        // Toasts are posted to the main thread, and the previous one is cancelled so messages do
        // not stack.
        GlobalScope.launch(Dispatchers.Main) {
            ToastHolder.toast?.cancel()
            ToastHolder.toast = Toast.makeText(MyApp.appContext, content, Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
        }
    }

    /**
     * Empties the one-off writes and resets the polling index, leaving sendQueue intact.
     */
    override fun clearPending() {
        pendingQueue.clear()
        resetIndex()
        currentRequest?.setListener(null)
    }

    override fun currentIndex(): Int {
        return sendIndex
    }

    /**
     * Reports the size of pendingQueue, not the polling list.
     */
    override val size: Int
        get() = pendingQueue.size

    /**
     * True for an empty pendingQueue as well as for a single entry.
     */
    override fun isLast(): Boolean {
        return pendingQueue.size <= 1
    }

    /**
     * 重置索引，下次调用 nextIndex() 时从 0 开始
     */
    override fun resetIndex() {
        sendIndex = 0
        lastSendTime = 0
    }

    /**
     * Wraps the index to 0 once it reaches the end of sendQueue, for example 5 of 5, and slows the
     * timer task to a 1000 ms period.
     */
    fun nextIndex(): Int {
        if (sendIndex >= sendQueue.size) {
            sendIndex = 0
            timerTask!!.setPeriod(1000L)
        }
        return sendIndex
    }

    open fun isLastIndex(): Boolean {
        // Also true for an empty list, since 0 is at least -1.
        return sendIndex >= sendQueue.size - 1
    }

    /**
     * Handles a request that got no answer: raw messages fail at once, other frames only after the
     * third tick in a row.
     */
    fun onTimeoutTick() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
        (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + SystemClock.elapsedRealtime()).d()
        val function03P1Msg = currentRequest
        // A raw message is recorded with an empty response and status 0 while MyApp.state is below
        // 2, failed with 400 and removed from sendQueue.
        if (function03P1Msg is RawBytesMessage) {
            if (MyApp.state < 2) {
                val currentReqName = currentRequest?.name ?: ""
                val from = ByteUtils.bytesToHex(currentRequest?.buildFrame())
                sendQueueScope.launch {
                    writeRecord(currentReqName, lastWriteTime, System.currentTimeMillis(), from, "", 0)
                }
            }
            currentRequest?.fail(400)
            sendQueue.remove(currentRequest)
            sendState = 0
        } else {
            errorCounter++
            if (errorCounter > 2) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                errorCounter = 0
                // Polling reads of one name are failed and removed; other reads are failed but
                // stay in the list for the next cycle.
                if (currentRequest is ModbusReadFrame) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentRequest?.name) {
                        currentRequest?.fail(400)
                        sendQueue.remove(currentRequest)
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()).d()
                        currentRequest?.fail(400)
                    }
                } else {
                    // A ready frame is taken out of pendingQueue and recorded as unanswered.
                    if (currentRequest != null && currentRequest?.ready == true) {
                        currentRequest?.fail(400)
                        pendingQueue.remove(currentRequest)
                        if (MyApp.state < 2) {
                            val currentReqName = currentRequest?.name ?: ""
                            val from = ByteUtils.bytesToHex(currentRequest?.buildFrame())
                            sendQueueScope.launch {
                                writeRecord(currentReqName, lastWriteTime, System.currentTimeMillis(), from, "", 0)
                            }
                        }
                    } else {
                        // Any other frame is reported on EventBus as a JSON object with its name
                        // and the code 400, then failed and removed from sendQueue.
                        val eventData: JSONObject? = JSONObject()
                        try {
                            eventData?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentRequest?.name)
                            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == currentRequest?.name) {
                                eventData?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            eventData?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 400)
                        } catch (e: JSONException) {
                        }
                        EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventData))
                        currentRequest?.fail(400)
                        currentRequest?.setListener(null)
                        sendQueue.remove(currentRequest)
                    }
                }
            }
            // Every non-raw tick frees the link, so the next processNext call can send again even
            // before the third timeout.
            sendState = 0
        }
    }

    override fun disconnect() {
        connectionManager?.disconnect()
    }

    /**
     * Swaps the whole polling list and starts the next cycle at once from index 0.
     */
    fun replaceAll(elements: ArrayList<ModbusFrame>) {
        sendQueue.clear()
        currentRequest?.setListener(null)
        sendState = 0
        sendQueue.addAll(elements)
        (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elements.size).d()
        sendIndex = 0
        lastSendTime = 0
        notifyChanged()
    }

    /**
     * notifyChanged runs before the list is rebuilt, so a disconnected state is broadcast even
     * though the requests are still stored.
     */
    override fun setRequests(list: List<ModbusRequest>) {
        notifyChanged()
        sendQueue.clear()
        currentRequest?.setListener(null)
        sendState = 0
        list.forEach { data ->
            // a frame the factory could not build (its function tag is a hidden string) is left out
            if (data == null) return@forEach
            // Each request is wrapped in a read frame with a 300-byte buffer and keeps its own
            // retry count.
            var Function03Msg = ModbusReadFrame(
                null,
                data.name,
                ByteArray(300),
                0,
                null,
                data
            )
            Function03Msg.retries = data.retries
            sendQueue.add(Function03Msg)
        }
        resetIndex()
    }

}
