package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResProtocol<T>(

    @SerializedName("err") val err: Int,
    @SerializedName("desc") val desc: String?,
    @SerializedName("dat") val data: T,
) : Serializable {

    // The data value follows desc without a label of its own.
    override fun toString(): String =
        "ResProtocol(err=" + err + ", desc=" + desc + "" + data + ")"
}
