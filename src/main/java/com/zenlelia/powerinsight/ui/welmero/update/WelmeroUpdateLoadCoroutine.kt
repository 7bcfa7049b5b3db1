/*
 * Switches from the loading spinner to the content, then branches on the payload's first byte. A
 * zero byte shows an OK-only success dialog that, once confirmed, returns the payload to the
 * caller and finishes. Any other byte sets progress to step 4, binds the recycler view to the
 * progress adapter and starts getProgress in the lifecycle scope.
 */
package com.zenlelia.powerinsight.ui.welmero.update

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.launch
import strings.StringDecoder

class WelmeroUpdateLoadCoroutine(private val activity: WelmeroUpdateActivity) {
    suspend fun invoke() {
        activity.binding.progressBar.visibility = android.view.View.GONE
        activity.binding.contentLayout.visibility = android.view.View.VISIBLE
        // A zero first byte: tell the user, then hand the payload back to the caller
        if (activity.payloadBytes!![0].toInt() == 0) {
            activity.activityHelper
                .showOkOnly(activity.getString(R.string.collection_upgrade_success)) { isOk ->
                    if (isOk) {
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra(
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ), activity.payloadBytes
                                )
                            })
                        activity.finish()
                    }
                }
        } else {
            activity.progressLiveData.value = 4
            val view: RecyclerView? = activity.binding.recyclerView
            if (view != null) {
                view.layoutManager = LinearLayoutManager(activity)
                view.adapter = activity.progressAdapter
            }
            // Launched, not awaited, so invoke returns at once and the job is cancelled with the
            // activity's lifecycle.
            activity.lifecycleScope.launch {
                activity.getProgress()
            }
        }
    }
}
