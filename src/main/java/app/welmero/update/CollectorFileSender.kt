package app.welmero.update

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.modbus.ModbusRequest
import app.ui.ModbusRequestFactory
import app.welmero.coroutine.ValueParser
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.SendFc16JsonBean
import com.zenlelia.powerinsight.bean.TcpParamBean
import com.zenlelia.powerinsight.bean.WriteBean
import com.zenlelia.powerinsight.service.BaseServiceK
import com.zenlelia.powerinsight.service.WifiCollectorServiceK
import strings.StringDecoder
import util.ByteUtils
import java.io.File

/**
 * Sends a picked file to the logger over the Wi-Fi collector service, as the logger's file screens do (firmware
 * update, coefficient restore). Once the file is announced, the logger answers with the pack offset to write at, the
 * chunk size and the unit code ([onPlan]); the file then goes in chunks, each write carrying those, its place in the
 * file and its bytes (hex), and counting the bytes sent so far, which the logger's acknowledgements report back.
 */
class CollectorFileSender(private val context: Context) {
    var chunkSize = -1
    var unitCode = -1

    /** Reads the logger's answer; once it has named the chunk size and the unit code, queues [file] on [service]. */
    fun onPlan(params: List<TcpParamBean>, file: File?, service: WifiCollectorServiceK?): Boolean {
        var offset = 0
        for (param in params) {
            val value = param.value
            when (param.name) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    offset = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    chunkSize = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ->
                    unitCode = ValueParser.parseNumber(byteArrayOf(), byteArrayOf(), value, value)
            }
        }
        if (unitCode == -1 || chunkSize <= 0 || file == null) return false
        val data = file.readBytes()
        val frames = ArrayList<ModbusRequest>()
        for (i in data.indices step chunkSize) {
            val chunk = data.copyOfRange(i, minOf(i + chunkSize, data.size))
            val bean = SendFc16JsonBean()
            val list = ArrayList<WriteBean>()
            bean.functionTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), offset.toString()))
            list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), unitCode.toString()))
            list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i.toString()))
            list.add(WriteBean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ByteUtils.bytesToHex(chunk, 0, chunk.size)))
            bean.list = list
            ModbusRequestFactory.buildWriteRequestWithCode(MyApp.jsonConfig.toJson(bean), context, i + chunk.size)
                ?.let { frames.add(it.apply { unitId = offset }) }
        }
        service?.appendRequests(frames)
        service?.setPeriod(50)
        return true
    }

    /** Back to no answer: the next file waits for the logger's plan again. */
    fun reset() {
        chunkSize = -1
        unitCode = -1
    }

    companion object {
        /** The request code these screens start the app's file picker with. */
        const val PICK_FILE = 278

        /** The file the picker handed back, or null for another result. */
        @JvmStatic
        fun pickedFile(requestCode: Int, resultCode: Int, data: Intent?): File? {
            if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK) return null
            return data?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { File(it) }
        }
    }
}

/** A screen's link to the Wi-Fi collector service: once bound, its pending writes are dropped and [onBound] gets it. */
class CollectorLink(private val onBound: (WifiCollectorServiceK) -> Unit) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val collector = (service as BaseServiceK.LocalBinder).service as WifiCollectorServiceK
        WifiServiceHelper.clearWriteList(collector)
        onBound(collector)
    }

    /** The screen leaves: [service]'s replies no longer go to it and the link is let go. */
    fun unbind(context: Context, service: WifiCollectorServiceK?) {
        service?.callback = null
        try {
            context.unbindService(this)
        } catch (e: Exception) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
