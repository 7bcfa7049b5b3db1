package com.zenlelia.powerinsight.ui.collection.log

internal class CollectionLogConfirmListener(private val activity: CollectionlogActivity) : (Any?) -> Unit {
    override fun invoke(yes: Any?) {
        if (yes as Boolean) {
            activity.startLogRequest()
        }
    }
}
