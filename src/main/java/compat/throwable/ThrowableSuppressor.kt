/*
 * Chooses how to attach a suppressed exception, based on an Android SDK level that is read once by
 * reflection.
 */
package compat.throwable

import platform.BaseSuppressor

internal open class ThrowableSuppressor : BaseSuppressor() {

    override fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        // Known levels below 19 use the BaseSuppressor fallback. Unknown levels, such as when
        // Build is absent off Android, and levels of 19 or more call Throwable.addSuppressed
        // directly.
        if (SdkIntHolder.sdkInt != null && SdkIntHolder.sdkInt < 19) {
            super.addSuppressed(throwable, suppressed)
        } else {
            throwable.addSuppressed(suppressed)
        }
    }

    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
            ?.takeIf { sdkInt ->
                // Non-positive values are treated as unknown
                sdkInt > 0
            }
    }
}
