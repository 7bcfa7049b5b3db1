/*
 * Calls release on the listener holder of a view and of each of its descendants, first creating
 * and tagging an empty PoolingListenerHolder where none exists, so every view in the tree carries
 * a holder afterward.
 */
package app.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object PoolingContainerHelper {
    val listenerHolderTagId = R.id.pooling_container_listener_holder_tag
    val isPoolingContainerTagId = R.id.is_pooling_container_tag

    fun releaseViewTree(root: View) {
        // Covers the root view itself and every view below it
        val descendants: Sequence<View> = root.allViews
        descendants.forEach { view ->
            val listenerHolder = view.getTag(listenerHolderTagId) as PoolingListenerHolder?
                ?: PoolingListenerHolder().also { view.setTag(listenerHolderTagId, it) }
            listenerHolder.onRelease()
        }
    }
}
