package action

import android.app.Activity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/** Every screen's window set-up as it is created (the base activities call it): a translucent status bar. */
object DeleteUserAction {
    @JvmStatic
    fun setup(activity: Activity) = QMUIStatusBarHelper.translucent(activity)
}
