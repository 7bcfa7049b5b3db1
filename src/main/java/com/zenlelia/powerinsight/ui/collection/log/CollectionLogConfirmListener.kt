/*
 * Calls startLogRequest on the activity only when the passed answer is true.
 */
package com.zenlelia.powerinsight.ui.collection.log

internal class CollectionLogConfirmListener(private val activity: CollectionlogActivity) : (Boolean) -> Unit {
    override fun invoke(yes: Boolean) {
        if (yes) {
            activity.startLogRequest()
        }
    }
}
