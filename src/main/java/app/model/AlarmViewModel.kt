package app.model

/** The loaded device configuration (registers, items, option lists) that the screens read through MyApp.config. */
class AlarmViewModel {
    /** The configured registers by name. */
    @JvmField
    val items: MutableMap<String, RegisterItem> = HashMap()
}
