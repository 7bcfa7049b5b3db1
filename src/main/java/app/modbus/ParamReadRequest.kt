package app.modbus

import com.zenlelia.powerinsight.bean.ParamBean

/**
 * An FC03 read that covers a run of [params]: one of the segments a parameter list is read in
 * ([position] = its offset in the run, [all] = 1 while more segments follow).
 */
open class ParamReadRequest(
    start: Int,
    count: Int,
    listener: ResultListener?,
    name: String?,
    easeInterval: Int,
    slop: Int,
    values: ShortArray,
    @JvmField var position: Int,
    @JvmField var all: Int,
    @JvmField var params: List<ParamBean>,
) : ReadRegistersRequest(start, count, listener, name, easeInterval, slop) {
    init {
        this.values = values
    }

    /** Puts the registers read from [start] into each parameter that lies in them and returns the parameters. */
    fun applyValues(values: ShortArray, start: Int): List<ParamBean> {
        for (param in params) {
            val offset = param.startaddr - start
            if (offset >= 0) {
                param.setValue(values, offset)
            }
        }
        return params
    }
}
