package modbus

import androidx.lifecycle.MutableLiveData
import app.modbus.ReadExtendedRequest
import app.model.RegisterGroup
import app.model.RegisterItem

/**
 * The sampled curves of a curve group (four curves of 200 points, two registers a point), read in one extended
 * read from the register the group names after its eight parameters. When the read completes the points go to
 * [curveData]; [readState] tells the screen to start a read.
 */
class CurveViewModel(
    val group: RegisterGroup,
    registers: Map<String, RegisterItem>?,
    val deviceType: Int,
    listener: ResultListener?,
    name: String?
) : ReadExtendedRequest(registers?.get(group.tags.getOrNull(8) ?: "")?.address ?: 0, POINT_REGISTERS, listener, name) {

    class Result(val values: ShortArray)

    var slaveId: Short
        get() = address
        set(value) {
            address = value
        }

    val curveData = MutableLiveData<List<Result>>()
    val readState = MutableLiveData<Int>()

    /** The points of the last read. */
    val entries: List<Result>
        get() = listOf(Result(values))

    fun reset() {
        resetState()
        values = ShortArray(quantity)
    }

    override fun complete(status: Int) {
        super.complete(status)
        if (status == 0) curveData.postValue(entries)
    }

    companion object {
        /** 4 curves x 200 points x 2 registers */
        const val POINT_REGISTERS = 1600
    }
}
