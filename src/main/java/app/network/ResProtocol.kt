package app.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResProtocol<T>(

    @JvmField @SerializedName("err") val code: Int,
    @JvmField @SerializedName("desc") val desc: String?,
    @JvmField @SerializedName("dat") val data: T?,
) : Serializable {

    // The data value follows desc without a label of its own.
    override fun toString(): String =
        "ResProtocol(err=" + code + ", desc=" + desc + "" + data + ")"
}
