/*
 * Swaps the progress bar for the content once the file bytes are loaded, then takes one of two
 * paths. If the first byte is zero, the activity finishes with the bytes after the user confirms a
 * success dialog. Otherwise it wires up the list and starts getProgress in a new coroutine.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import strings.StringDecoder
import kotlinx.coroutines.launch
import com.zenlelia.powerinsight.R

class LoadCollectionCoroutine(val activity: CollectionUpdateActivity) {
    suspend operator fun invoke() {
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.contentLayout.visibility = View.VISIBLE

        // A leading zero byte means there is nothing to send: confirm and hand the bytes back
        if (activity.fileBytes!![0] == 0.toByte()) {
            activity.activityHelper.showOkOnly(activity.getString(R.string.collection_upgrade_success)) { isConfirm ->
                if (isConfirm) {
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.fileBytes)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        } else {
            // State 4 is posted rather than set, so observers get it on the main thread, and a
            // later post made before dispatch replaces it.
            activity.stateLiveData.postValue(4)
            activity.binding.recyclerView?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.adapter = activity.adapter
            }
            // getProgress runs in its own lifecycle-bound coroutine, so invoke returns at once and
            // that work is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {
                activity.getProgress()
            }
        }
    }
}
