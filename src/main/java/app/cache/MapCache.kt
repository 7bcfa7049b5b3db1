package app.cache

/** The parameter maps read from the assets, kept by file name (first) and by function tag (second). */
object MapCache {
    @JvmStatic
    val firstMap: MutableMap<String, String> by lazy { mutableMapOf() }

    @JvmStatic
    val secondMap: MutableMap<String, String> by lazy { mutableMapOf() }
}
