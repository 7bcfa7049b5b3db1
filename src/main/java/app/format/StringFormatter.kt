package app.format

/** String joins of the generated bindings (Kotlin's `a + b`, which writes null as "null"). */
object StringFormatter {
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    @JvmStatic
    fun orDefault(value: String?, default: String): String = value ?: default
}
