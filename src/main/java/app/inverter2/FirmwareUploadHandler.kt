/*
 * Runs when the user answers the upgrade confirmation. On confirmation with a selected file, it
 * loads the file into a FrameDecoder and parses its 101-byte header and segment table. On failure
 * it warns and resets the button. On success it queues one PollingRequest on the Bluetooth
 * service, polled every 50. A successful parse sets activity.progress to 1, which
 * ConnectionStateHandler checks before clearing requests.
 */
package app.inverter2

import app.bluetooth.BluetoothMessageListener
import util.ByteUtils
import app.modbus.ModbusRequest
import app.modbus.PollingRequest
import strings.StringDecoder
import app.ui.FrameDecoder
import app.ui.ComStateLock
import app.ui.ProgressPercentSupplier

import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew

/**
 * 功能：逆变器升级界面，确认后解析升级文件并开始发送升级请求
 */
class FirmwareUploadHandler(private val activity: InverterUpdateActivityNew) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val file = activity.selectedFile
            if (file != null) {
                // Progress is shown as a percentage, starting from zero for each upload.
                activity.progressBar.max = 100
                activity.progressBar.progress = 0

                activity.bluetoothService?.let { service ->
                    val pollingRequest = PollingRequest(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val params = file.readBytes()
                    // The decoder is attached before parsing because the parse stores all its
                    // results on it.
                    pollingRequest.client = FrameDecoder()
                    //解析升级文件头和分段表，返回0表示成功
                    val result = pollingRequest.client!!.run {
                        if (params.size < 0) return@run -1
                        System.currentTimeMillis()
                        val length = params.size
                        val header = ByteArray(101)
                        UDPStep = 0
                        // Files shorter than the 101-byte header fail with -101.
                        if (length < 101) return@run -101
                        curadddata5h = ByteArray(2097152)
                        val copied: Long
                        // Files over 2097100 bytes fail with -106; smaller ones are copied byte by
                        // byte into a 2 MiB buffer.
                        if (length > 2097100) {
                            copied = -1L
                        } else {
                            for (i in 0 until length) {
                                curadddata5h[i] = params[i]
                            }
                            copied = length.toLong()
                        }
                        if (copied < 0L) return@run -106
                        comm3increStat()
                        val handlers = ec618_write
                        // Request step, response step and progress are each wired back to this
                        // decoder.
                        handlers.requestStep = ComStateLock(this, 0)
                        handlers.responseStep = ComStateLock(this, 1)
                        handlers.progress = ProgressPercentSupplier(this)
                        // A header read that does not return all 101 bytes fails with -105.
                        if (configure2(header, 0, 101) != 101) return@run -105
                        fileqftsdk = header[67]
                        frameSn = ByteUtils.bytesToInt(byteArrayOf(header[69], header[66]))
                        wNetEglLen = length
                        SelfEglNo = ByteUtils.bytesToInt(byteArrayOf(header[65]))
                        ByteUtils.bytesToInt(byteArrayOf(header[70]))
                        // A nonzero multiple of 4 in header[71] is multiplied by SelfEglNo to give
                        // the packet data length, e.g. 8 with SelfEglNo 2 gives 16; otherwise 128
                        // is used.
                        if (header[71].toInt() != 0 && header[71] % 4 == 0) {
                            if (header[71].toInt() == 255) {
                                maxDataLen = 196
                            } else {
                                maxDataLen = ByteUtils.bytesToInt(byteArrayOf(header[71])) * SelfEglNo
                            }
                        } else {
                            maxDataLen = 128
                        }
                        // labelval200 is the packet data length plus 23, e.g. 151 for the default
                        // 128.
                        labelval200 = maxDataLen + 23
                        ArrayLen_EC618 = 0
                        // Walks the segment table. Each 8-byte entry holds a 4-byte value kept in
                        // EC618_unixtimeAry and a 4-byte length scaled by SelfEglNo.
                        while (true) {
                            val index = ArrayLen_EC618
                            if (index >= 16) break
                            // Reaching entry index 15 fails with -102, so at most 15 entries can
                            // be read.
                            if (index + 1 >= 16) {
                                comm3increStat()
                                return@run -102
                            }
                            val entry = ByteArray(101)
                            // An entry's offset is 101 plus 8 per earlier entry plus the segment
                            // lengths summed so far; a short read fails with -104.
                            if (configure2(entry, index * 8 + (GetSelfEglNoTime + 101) + 0, 8) != 8) {
                                comm3increStat()
                                return@run -104
                            }
                            EC618_unixtimeAry[ArrayLen_EC618] = ByteUtils.bytesToInt(byteArrayOf(entry[0], entry[1], entry[2], entry[3])).toLong()
                            val current = ArrayLen_EC618
                            // The first segment's address is 109. Each later one is the previous
                            // address plus its length plus 8, e.g. 109 + 300 + 8 = 417.
                            if (current == 0) {
                                EC618_addAry[current] = 109
                            } else {
                                EC618_addAry[current] = EC618_addAry[current - 1] + EC618_endAry[current - 1] + 8
                            }
                            EC618_endAry[current] = ByteUtils.bytesToInt(byteArrayOf(entry[4], entry[5], entry[6], entry[7])) * SelfEglNo
                            GetSelfEglNoTime += EC618_endAry[ArrayLen_EC618]
                            // Packets per segment round up, e.g. 300 bytes at 128 per packet gives
                            // 2 + 1 = 3; labelval sums these counts across segments.
                            EC618_logstatus[ArrayLen_EC618] = EC618_endAry[ArrayLen_EC618] / maxDataLen +
                                    (if (EC618_endAry[ArrayLen_EC618] % maxDataLen == 0) 0 else 1)
                            labelval += EC618_logstatus[ArrayLen_EC618]
                            EC618_startAry[ArrayLen_EC618] = 0
                            // The table must end exactly at the file length. Overrunning it fails
                            // with -103; falling short moves on to the next entry.
                            val tableEnd = (ArrayLen_EC618 + 1) * 8 + GetSelfEglNoTime + 101
                            if (tableEnd == wNetEglLen) break
                            if (tableEnd > wNetEglLen) {
                                comm3increStat()
                                return@run -103
                            }
                            ArrayLen_EC618++
                        }
                        0
                    }

                    // Any nonzero parse code shows the file warning and resets the update button.
                    if (result!= 0) {
                        activity.activityHelper.showOkOnly(activity.getString(R.string.filewarninfo), null)
                        activity.resetUpdateButton()
                    } else {
                        // Progress 1 marks an upload in progress for ConnectionStateHandler.
                        activity.progress.value = 1

                        pollingRequest.resultValue.observe(activity, InverterUpdateObserver(activity, 1)) //请求结果的观察者
                        pollingRequest.retryCount.observe(activity,  BluetoothMessageListener(service, 1)) //重试次数的观察者


                        // fileSize receives the upload start time in milliseconds.
                        activity.fileSize = System.currentTimeMillis()
                        // Queues the upload as the only request passed to the service.
                        service.setRequests(listOf<ModbusRequest>(pollingRequest))

                        //设置轮询周期为50
                        activity.bluetoothService?.setPeriod(50)
                    }
                }
            }
            // These are disabled on every confirmation, including when no file is selected or
            // parsing fails.
            activity.binding.action.isEnabled = false
            activity.binding.title.isEnabled = false
        }
    }
}
