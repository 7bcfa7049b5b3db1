/*
 * Shows an error dialog for a failed ModbusRequest on the force-time set screen. The request's
 * name fills the first slot of the info_14 format string. The second slot holds either the
 * resource string named in the error map or the code's decimal digits.
 */
package com.zenlelia.powerinsight.ui.detail.workmode.forcetime

import app.cache.CrcTables
import com.zenlelia.powerinsight.R
import app.coroutine.DialogHelper
import kotlinx.coroutines.CoroutineScope
import app.welmero.coroutine.MapLookup
import app.modbus.ModbusRequest
import app.ui.StringResolver

class ForceTimePlansSetTimeDialog(
   private val errorCode: Int,
   private val activity: ForceTimePlansSetActivity,
   private val label: ModbusRequest
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // The map comes from the shared CrcTables instance, so each error dialog in this package
      // reads the same table.
      val map: Map<Int, String> = CrcTables.instance.errorMessages
      val cdt = MapLookup.lookup(errorCode, map) as String?
      // Without a known message name the raw error code is shown instead
      val error: String = if (cdt == null || cdt.length == 0) errorCode.toString() else StringResolver.getResourceString(activity, cdt)
      val helper = activity.activityHelper
      // Only the request's name is shown, not its other contents.
      val message = activity.getString(R.string.force_time_plans_info_14, label.name, error)
      DialogHelper.show(byteArrayOf(), byteArrayOf(), message, helper, message, null)
   }
}
