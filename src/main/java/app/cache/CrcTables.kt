package app.cache

/** The app's shared data tables, loaded from the data files that the app downloads. */
class CrcTables {
    // True when the data files are plain XML; false when they are AES-encrypted with the licence key
    var isEnabled: Boolean = false

    // Directory that holds the downloaded data files
    var basePath: String = ""

    companion object {
        @JvmField
        val instance = CrcTables()
    }
}
