/*
 * Shows a failure dialog for a numeric error code: the code's name comes from the shared
 * error-message table and is turned into a string resource before filling the command-send-failed
 * text.
 */
package com.zenlelia.powerinsight.ui.welmero

import com.zenlelia.powerinsight.R
import app.coroutine.DialogHelper
import app.welmero.coroutine.MapLookup
import app.ui.StringResolver
import app.cache.CrcTables

internal class ErrorToastContinuation(
    private val code: Int,
    private val activity: WelmeroActivity,
) {
    suspend operator fun invoke() {
        val map = CrcTables.instance.errorMessages
        // The cast makes a non-String lookup result throw rather than fall back to the number.
        val name = MapLookup.lookup(code, map) as String?
        // codes without a known name are shown as their number
        val err = if (name.isNullOrEmpty()) "$code" else StringResolver.getResourceString(activity, name)
        val message = activity.getString(R.string.devicepage_command_send_failed, err)
        DialogHelper.show(byteArrayOf(), byteArrayOf(), message, activity.activityHelper, message, null)
    }
}
