package app.cache

import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.LoggerCompareBean
import strings.StringDecoder

/** The app's shared data tables, loaded from the data files that the app downloads. */
class CrcTables {
    // True when the data files are plain XML; false when they are AES-encrypted with the licence key
    var isEnabled: Boolean = false

    // The folder the data files are kept in
    val basePath: String
        get() = MyApp.appContext.externalCacheDir?.absolutePath + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // The data-logger kinds, matched by name prefix (Wi-Fi port and AES, BLE bonding)
    val loggerCompareList = ArrayList<LoggerCompareBean>()

    // The model prefixes whose devices open the newer inverter screen (InverterDetailActivityNew)
    val newModelList = ArrayList<String>()

    // A device error code and the name of the string resource that tells it
    val errorMessages = HashMap<Int, String>()

    // The device type names, by the type number a logger reports for each device
    val devTypes = ArrayList<String>()

    companion object {
        @JvmField
        val instance = CrcTables()
    }
}
