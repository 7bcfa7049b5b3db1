package action

import android.app.Activity

/**
 * The per-screen step every base activity runs in onCreate. Its body came from a library that was not recovered
 * and no caller shows what it did, so it does nothing here.
 */
object DeleteUserAction {
    @JvmStatic
    fun setup(activity: Activity) {
    }
}
