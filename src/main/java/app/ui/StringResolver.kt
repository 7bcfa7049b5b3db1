package app.ui

import android.content.Context
import strings.StringDecoder

object StringResolver {
    /** Looks up the resource named [resourceName] and returns its text, or "" if that fails. */
    fun resolve(context: Context, resourceName: String): String {
        return try {
            val resId = context.resources.getIdentifier(resourceName, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.packageName)
            context.getString(resId)
        } catch (_: Exception) {
            ""
        }
    }

    /** Like [resolve], but falls back to [default] (or "") if the lookup fails. */
    fun resolveOrDefault(context: Context, resourceName: String, default: String?): String {
        return try {
            val resId = context.resources.getIdentifier(resourceName, StringDecoder.decode(byteArrayOf(), byteArrayOf()), context.packageName)
            context.getString(resId)
        } catch (_: Exception) {
            default ?: ""
        }
    }
}
