package app.modbus

import androidx.lifecycle.MutableLiveData
import app.model.ItemGroup
import app.model.RegisterItem

/**
 * A record export: FC03 reads, one frame after the other, of the registers the group names ([ItemGroup.tags],
 * looked up in [registerMap]) and then of each record the group describes ([ItemGroup.specs]: `width` registers
 * from [startAddress] + `offset`, at most 125 a frame). It stays in the service's one-shot queue until every frame
 * is read: after each frame the listener hears (status = frames left, code = % done); at the end [resultLive] gets
 * 0, or the error code (also in [errorLive]) when a frame fails.
 */
class DeviceRequest(
    /** The exported group: its tags (the registers read first) and its record specs */
    val info: ItemGroup,
    val registerMap: Map<String, RegisterItem>?,
    start: Int,
    listener: ResultListener?,
    name: String?,
) : ModbusRequest(listener, name, 0) {
    /** One record read: its words as read, and their lowest, highest and mean value (as signed 16-bit numbers) */
    class Measurement(@JvmField val raw: IntArray) {
        /** 1 when every word fits in one byte: the record's raw file then holds one byte a word */
        @JvmField
        val mode = if (raw.all { it < 0x100 }) 1 else 0
        @JvmField
        val count = raw.size
        @JvmField
        val min = raw.minOfOrNull { it.toShort().toInt() } ?: 0
        @JvmField
        val max = raw.maxOfOrNull { it.toShort().toInt() } ?: 0
        @JvmField
        val avg = if (raw.isEmpty()) 0.0 else raw.sumOf { it.toShort().toDouble() } / raw.size
        /** A remark written after the figures (none so far) */
        @JvmField
        var note: String? = null
    }

    /** [index] < 0: the group's register -index-1; otherwise the record spec [index], from its word [offset] */
    private class Frame(val address: Int, val count: Int, val index: Int, val offset: Int)

    private val frames = ArrayList<Frame>()
    private var frameIndex = 0
    private var words = ArrayList<IntArray>()

    /** The value text of each of the group's registers, in the order of its tags */
    val values = ArrayList<String>()
    val measurements = ArrayList<Measurement>()
    /** All frames are read */
    var isComplete = false
        private set
    /** The file the export was written to */
    var result: String? = null
    /** The mark a screen gives the request once it is read (the U-disk export's command) */
    var command: String? = null

    /** Gets 0 when the export is read, or the error code it failed with */
    val resultLive = MutableLiveData<Int>()
    val errorLive = MutableLiveData<Int>()

    init {
        startAddress = start
        info.tags.forEachIndexed { i, key ->
            val register = registerMap?.get(key)
            // a tag without a register leaves a frame that encodes nothing: the service reports it
            frames.add(Frame(register?.address ?: -1, register?.registerCount ?: 0, -i - 1, 0))
        }
        info.specs.forEachIndexed { i, spec ->
            var offset = 0
            while (offset < spec.width) {
                val count = minOf(MAX_WORDS, spec.width - offset)
                frames.add(Frame(start + spec.offset + offset, count, i, offset))
                offset += count
            }
        }
        resetState()
    }

    override fun resetState() {
        super.resetState()
        frameIndex = 0
        isComplete = false
        result = null
        values.clear()
        measurements.clear()
        words = ArrayList(info.specs.map { IntArray(it.width) })
    }

    override fun encodeRequest(buf: ByteArray): Int {
        val frame = frames.getOrNull(frameIndex) ?: return 0
        if (frame.address < 0 || frame.count <= 0) return 0
        return appendCrc(buf, writeHead(buf, 3, frame.address, frame.count))
    }

    override fun parseResponse(buf: ByteArray, length: Int): Int {
        val frame = frames.getOrNull(frameIndex) ?: return 0
        val checked = checkReadReply(buf, length, 3, frame.count)
        if (checked >= 0) return checked
        val byteCount = buf[2].toInt() and 0xFF
        data = buf.copyOf(byteCount + 5)
        val read = IntArray(frame.count) { i -> ((buf[3 + 2 * i].toInt() and 0xFF) shl 8) or (buf[4 + 2 * i].toInt() and 0xFF) }
        if (frame.index < 0) {
            val register = registerMap!![info.tags[-frame.index - 1]]!!
            register.readFrom(ShortArray(read.size) { read[it].toShort() }, 0)
            values.add(register.valueText ?: "")
        } else {
            read.copyInto(words[frame.index], frame.offset)
        }
        frameIndex++
        if (frameIndex < frames.size) {
            listener?.onResult(this, true, frames.size - frameIndex, frameIndex * 100 / frames.size)
            return 1
        }
        words.mapTo(measurements) { Measurement(it) }
        isComplete = true
        finished = true
        listener?.onResult(this, true, 0, 100)
        resultLive.postValue(0)
        return 1
    }

    override fun fail(code: Int) {
        super.fail(code)
        resultLive.postValue(code)
        errorLive.postValue(code)
    }

    companion object {
        /** Registers an FC03 frame reads at most */
        const val MAX_WORDS = 125
    }
}
