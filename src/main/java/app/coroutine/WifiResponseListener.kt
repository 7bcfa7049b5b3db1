/*
 * Handles the end of each request the Wi-Fi TCP service sends. It answers the logger's log-in
 * replies, passes the result to the service's callback, then updates the service's queues. One
 * named reply is answered by putting an encrypted write at the head of sendQueue, and two others
 * set the connected flag. Register reads that are still queued advance sendIndex, while finished
 * writes leave pendingQueue. Everything it changes lives on the WifiTcpServiceK it was built with.
 */
package app.coroutine

import android.os.SystemClock
import app.bluetooth.WifiTcpFrameDelayJob
import app.cache.CrcTables
import app.message.ModbusFrame
import app.message.ModbusReadFrame
import app.message.ModbusWriteMultipleFrame
import app.message.ModbusWriteSingleFrame
import app.modbus.ModbusRequest
import app.modbus.ParamReadRequest
import app.modbus.ReadRegistersRequest
import app.network.EventMsg
import app.ui.ModbusRequestFactory
import app.ui.Rc4Cipher
import com.zenlelia.baselibrary.utils.LogUtils
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.WifiTcpServiceK
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import strings.StringDecoder
import util.ByteUtils
import com.zenlelia.powerinsight.R

/** The Wi-Fi service's end-of-request handling: the logger's log-in exchange, the queues, and the screen's callback. */
class WifiResponseListener(private val wifiTcpServiceK: WifiTcpServiceK) : ModbusRequest.ResultListener {
    override fun onResult(request: ModbusRequest, success: Boolean, resultCode: Int, eventType: Int) {
        // Event 11 only schedules WifiTcpFrameDelayJob on the send scope; no queue change and no
        // callback follow.
        if (eventType == 11) {
            wifiTcpServiceK.sendQueueScope.launch { WifiTcpFrameDelayJob(wifiTcpServiceK).run() }
            return
        }
        val isFrame = request is ModbusFrame
        // Unless the request is a frame whose protocolId byte 1 is 1, the current request's
        // listener is cleared and sendState is reset to 0.
        if (!isFrame || (request as ModbusFrame).protocolId[1] != 1.toByte()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            wifiTcpServiceK.currentRequest?.setListener(null)
            wifiTcpServiceK.sendState = 0
        }
        if (success) {
            var hexValue = ""
            if (resultCode == 0) {
                if (isFrame) {
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request.name) {
                        // Picks a text value and a decimal number out of the reply's parameters by
                        // their names.
                        val params: Iterable<TcpParamBean> = (request as ModbusFrame).resolveParams()
                        var textValue: String? = null
                        var numberValue: String? = null
                        for (tcpParamBean in params) {
                            val name = tcpParamBean.name
                            if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                textValue = tcpParamBean.value
                                continue
                            }
                            if (name == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                                numberValue = tcpParamBean.value
                            }
                        }
                        val writeBeans = ArrayList<WriteBean>()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        LogUtils.level
                        if (numberValue != null) {
                            // The number goes to hex and is padded to eight digits: 255 gives
                            // "ff", then "000000ff".
                            hexValue = numberValue.toLong().toString(16)
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Left-pad the hex value to eight digits.
                        hexValue = hexValue.padStart(8, '0')
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The payload is the text's ASCII bytes, a zero terminator, then the four
                        // bytes of the padded number.
                        val payload = ByteUtils.hexToBytes(ByteUtils.asciiToHex(textValue + '\u0000') + hexValue)
                        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()).toByteArray(Charsets.UTF_8)
                        Rc4Cipher.rc4CryptWithKey(payload, key)
                        writeBeans.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(payload, 0, payload.size)))
                        writeBeans.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val sendFc16JsonBean = SendFc16JsonBean()
                        sendFc16JsonBean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        sendFc16JsonBean.list = writeBeans
                        wifiTcpServiceK.sendQueue.remove(request)
                        // The write takes the reply's place at index 0 of sendQueue; returning
                        // here skips the callback and the queue steps.
                        wifiTcpServiceK.sendQueue.add(0, ModbusRequestFactory.buildWriteRequest(MyApp.jsonConfig.toJson(sendFc16JsonBean), wifiTcpServiceK))
                        return
                    }
                    if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request.name) {
                        // On the second named reply the link counts as connected and the reply
                        // leaves sendQueue.
                        wifiTcpServiceK.connected = true
                        wifiTcpServiceK.sendQueue.remove(request)
                        wifiTcpServiceK.showToast(wifiTcpServiceK.getString(R.string.authentication_successful))
                        val found = CrcTables.instance.loggerCompareList.firstOrNull {
                            // Looks for a logger kind whose name prefix starts the SSID and whose
                            // type matches; the event posted depends on whether one is found.
                            // targetSsid must not be null, or the !! throws.
                            wifiTcpServiceK.targetSsid!!.startsWith(it.namepref) && it.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (found != null) {
                            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        } else {
                            EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        }
                        return
                    }
                }
            } else if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request.name
                || StringDecoder.decode(byteArrayOf(), byteArrayOf()) == request.name) {
                // A non-zero result code on either named reply marks the link as not connected;
                // unlike the success branches, it still falls through to the callback.
                wifiTcpServiceK.connected = false
                wifiTcpServiceK.showToast(wifiTcpServiceK.getString(R.string.check_failed))
                EventBus.getDefault().post(EventMsg(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
        }
        // The screen's callback, if set, gets the request, result code and event type before the
        // queues change.
        wifiTcpServiceK.callback?.invoke(request, resultCode, eventType)
        if (isFrame && (request as ModbusFrame).protocolId[1] == 1.toByte()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
        } else if (request !is ModbusWriteMultipleFrame && request !is ModbusWriteSingleFrame) {
            if (request is ParamReadRequest) {
                wifiTcpServiceK.sendQueue.remove(wifiTcpServiceK.currentRequest)
            } else if (request !is ReadRegistersRequest && request !is ModbusReadFrame
                || !wifiTcpServiceK.sendQueue.contains(wifiTcpServiceK.currentRequest)) {
                // The && binds before the ||: any request that is not a register read, and any
                // read no longer in sendQueue, is removed.
                wifiTcpServiceK.sendQueue.remove(wifiTcpServiceK.currentRequest)
            } else {
                // A read at address 0 whose name matches the current request is removed, and the
                // call ends without advancing sendIndex.
                if (request.address == 0.toShort()) {
                    if (request.name == wifiTcpServiceK.currentRequest?.name) {
                        wifiTcpServiceK.sendQueue.remove(wifiTcpServiceK.currentRequest)
                        return
                    }
                }
                // Reaching the queue's last index records the time: for example, sendIndex 2 in a
                // queue of 3 stamps it, and sendIndex then becomes 3.
                if (wifiTcpServiceK.sendIndex == wifiTcpServiceK.sendQueue.size - 1) {
                    wifiTcpServiceK.lastSendTime = SystemClock.elapsedRealtime()
                }
                ++wifiTcpServiceK.sendIndex
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            LogUtils.level
            // Single and multiple register writes leave pendingQueue and reset lastSendTime to 0.
            wifiTcpServiceK.pendingQueue.remove(request)
            wifiTcpServiceK.lastSendTime = 0L
        }
    }
}
