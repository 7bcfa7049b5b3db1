/*
 * Runs as a suspend block that closes the activity's presenter if it is open and then shows a
 * dialog with the force-time completion text from string resources.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.forcetime

import com.zenlelia.powerinsight.R
import app.coroutine.DialogHelper
import kotlinx.coroutines.CoroutineScope

class ForceTimePlansCompleteDialog(private val activity: ForceTimePlansActivity) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // The presenter is dismissed only while it is showing, so a repeated run skips the dismiss
      // call.
      if (activity.presenter.isShowing) {
         activity.presenter.dismiss()
      }

      val helper = activity.activityHelper
      val message = activity.getString(R.string.force_time_plans_info_4)
      DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
   }
}
