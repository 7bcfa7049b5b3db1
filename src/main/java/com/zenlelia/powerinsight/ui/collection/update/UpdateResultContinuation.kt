/*
 * Hides the root layout, shows the content group, then branches on the first byte of fileBytes. A
 * zero first byte shows the update-result dialog and starts a log upload on the IO dispatcher. Any
 * other first byte sets stepState to 4 and launches getProgress in the activity's lifecycle scope.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenlelia.powerinsight.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class UpdateResultContinuation(
    private val activity: CollectionUpdateActivityNew
) {
    suspend operator fun invoke() {
        activity.binding.rootLayout.visibility = View.GONE
        activity.binding.contentGroup.visibility = View.VISIBLE
        // Throws if fileBytes is null or empty.
        if (activity.fileBytes!![0].toInt() == 0) {
            activity.activityHelper.showOkOnly(activity.getString(R.string.title_update_result)) {
                // Only a true callback flag returns the bytes and finishes; a false flag leaves
                // the activity open.
                if (it) {
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.fileBytes)
                    activity.setResult(RESULT_OK, intent)
                    activity.finish()
                }
            }
            activity.lifecycleScope.launch(Dispatchers.IO) { activity.uploadLog(true) }
        } else {
            activity.stepState.value = 4
            activity.lifecycleScope.launch { activity.getProgress() }
        }
    }
}
