package app.device

import strings.StringDecoder

/** Tells the device kinds apart by the model name the device home was opened with. */
object DeviceTypeHelper {
    // The model name of the one-piece energy systems (hidden in the code like its other literals)
    private val ONENESS_MODEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmStatic
    fun isOnenessEnergy(model: String): Boolean = model == ONENESS_MODEL
}
