package app.adapter

/** Build flags the adapters read (the build system's generated BuildConfig). */
object BuildConfig {
    const val DEBUG = false
}
