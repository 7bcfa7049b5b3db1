package app.ui

import strings.StringDecoder

import android.content.Context

object StringResolver {
    /** Looks up the resource named [resourceName] and returns its text, or "" if that fails. */
    @JvmStatic
    fun getResourceString(context: Context, resourceName: String): String {
        return try {
            val resId = context.resources.getIdentifier(resourceName, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.packageName)
            context.getString(resId)
        } catch (_: Exception) {
            ""
        }
    }

    /** Like [getResourceString], but falls back to [default] (or "") if the lookup fails. */
    fun resolveOrDefault(context: Context, resourceName: String, default: String?): String {
        return try {
            val resId = context.resources.getIdentifier(resourceName, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.packageName)
            context.getString(resId)
        } catch (_: Exception) {
            default ?: ""
        }
    }
}
