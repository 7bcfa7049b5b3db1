package app.cache

import com.zenlelia.powerinsight.application.MyApp
import java.io.File

/** The app's shared data tables, loaded from the data files that the app downloads. */
class CrcTables {
    // True when the data files are plain XML; false when they are AES-encrypted with the licence key
    var isEnabled: Boolean = false

    // The folder of the data files (device map, role map, device configurations) in the app's external cache
    val basePath: String
        get() = File(MyApp.appContext.externalCacheDir, "data").path

    companion object {
        @JvmField
        val instance = CrcTables()
    }
}
