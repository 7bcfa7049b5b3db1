package app.ui

/** Makes a label usable in a file name: drops the characters file systems refuse. */
object TextCleaner {
    @JvmStatic
    fun clean(text: String): String = text.replace(Regex("[\\\\/:*?\"<>|\\r\\n\\t]"), "")
}
