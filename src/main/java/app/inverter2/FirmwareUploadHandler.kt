package app.inverter2

import app.arrays.ArrayUtils
import app.bluetooth.BluetoothMessageListener
import util.ByteUtils
import app.modbus.ModbusRequest
import app.modbus.PollingRequest
import strings.StringDecoder
import app.ui.FrameDecoder
import app.ui.FrameStepFunction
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
                activity.progressBar.max = 100
                activity.progressBar.progress = 0

                activity.bluetoothService?.let { service ->
                    val pollingRequest = PollingRequest(null, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val params = file.readBytes()
                    pollingRequest.client = FrameDecoder()
                    //解析升级文件头和分段表，返回0表示成功
                    val result = pollingRequest.client.run {
                        if (params.size < 0) return@run -1
                        System.currentTimeMillis()
                        val length = params.size
                        val header = ByteArray(101)
                        position = 0
                        if (length < 101) return@run -101
                        fileData = ByteArray(2097152)
                        val copied: Long
                        if (length > 2097100) {
                            copied = -1L
                        } else {
                            for (i in 0 until length) {
                                fileData[i] = params[i]
                            }
                            copied = length.toLong()
                        }
                        if (copied < 0L) return@run -106
                        resetProtocol()
                        val handlers = callbacks
                        handlers.`ʿ` = FrameStepFunction(this, 0)
                        handlers.`ˆ` = FrameStepFunction(this, 1)
                        handlers.`ˈ` = ProgressPercentSupplier(this)
                        if (readData(header, 0, 101) != 101) return@run -105
                        headerType = header[67]
                        headerVersion = ByteUtils.bytesToInt(byteArrayOf(header[69], header[66]))
                        fileLength = length
                        unitSize = ByteUtils.bytesToInt(byteArrayOf(header[65]))
                        ByteUtils.bytesToInt(byteArrayOf(header[70]))
                        if (header[71].toInt() != 0 && header[71] % 4 == 0) {
                            if (header[71].toInt() == 255) {
                                packetSize = 196
                            } else {
                                packetSize = ByteUtils.bytesToInt(byteArrayOf(header[71])) * unitSize
                            }
                        } else {
                            packetSize = 128
                        }
                        frameSize = packetSize + 23
                        segmentIndex = 0
                        while (true) {
                            val index = segmentIndex
                            if (index >= 16) break
                            if (index + 1 >= 16) {
                                resetProtocol()
                                return@run -102
                            }
                            val entry = ByteArray(101)
                            if (readData(entry, index * 8 + (dataOffset + 101) + 0, 8) != 8) {
                                resetProtocol()
                                return@run -104
                            }
                            segmentAddresses[segmentIndex] = ByteUtils.bytesToInt(byteArrayOf(entry[0], entry[1], entry[2], entry[3]))
                            val current = segmentIndex
                            if (current == 0) {
                                segmentStarts[current] = 109
                            } else {
                                segmentStarts[current] = segmentStarts[current - 1] + segmentLengths[current - 1] + 8
                            }
                            segmentLengths[current] = ByteUtils.bytesToInt(byteArrayOf(entry[4], entry[5], entry[6], entry[7])) * unitSize
                            dataOffset += segmentLengths[segmentIndex]
                            segmentPacketCounts[segmentIndex] = segmentLengths[segmentIndex] / packetSize +
                                    (if (segmentLengths[segmentIndex] % packetSize == 0) 0 else 1)
                            totalPackets += segmentPacketCounts[segmentIndex]
                            segmentSentCounts[segmentIndex] = 0
                            val tableEnd = (segmentIndex + 1) * 8 + dataOffset + 101
                            if (tableEnd == fileLength) break
                            if (tableEnd > fileLength) {
                                resetProtocol()
                                return@run -103
                            }
                            segmentIndex++
                        }
                        0
                    }

                    if (result!= 0) {
                        activity.activityHelper.showOkOnly(activity.getString(R.string.filewarninfo), null)
                        activity.resetUpdateButton()
                    } else {
                        activity.progress.value = 1

                        pollingRequest.resultValue.observe(activity, InverterUpdateObserver(activity, 1)) //请求结果的观察者
                        pollingRequest.retryCount.observe(activity,  BluetoothMessageListener(bluetoothService = service, type = 1)) //重试次数的观察者


                        activity.fileSize = System.currentTimeMillis()
                        service.setRequests(ArrayUtils.toList(arrayOf<ModbusRequest>(pollingRequest)))

                        //设置轮询周期为50
                        activity.bluetoothService?.setPeriod(50)
                    }
                }
            }
            activity.binding.updateButton.isEnabled = false
            activity.binding.selectButton.isEnabled = false
        }
    }
}
