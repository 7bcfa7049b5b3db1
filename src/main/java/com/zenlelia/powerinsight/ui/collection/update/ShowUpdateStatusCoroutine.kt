/*
 * Reports the outcome of an update from a shared result code, then puts the screen into its
 * finished state. Code 3 shows a success dialog whose action returns fileBytes as a RESULT_OK
 * extra and closes the activity. Codes 2 and 4 show a failure message followed by the chosen
 * update type, and any other code shows no dialog. In every case stepState becomes 5, the status
 * text reads update complete and the round button is enabled again.
 */
package com.zenlelia.powerinsight.ui.collection.update

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.zenlelia.powerinsight.R
import kotlin.jvm.internal.Ref
import strings.StringDecoder

class ShowUpdateStatusCoroutine(
    private val result: Ref.IntRef,
    private val activity: CollectionUpdateActivityNew,
    private val choice: Ref.IntRef
) {
    suspend operator fun invoke() {
        if (result.element == 3) {
            activity.activityHelper.showOkOnly(activity.getString(R.string.update_success)) {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.fileBytes)
                activity.setResult(RESULT_OK, intent)
                activity.finish()
            }
        } else if (result.element == 2 || result.element == 4) {
            val msg = if (result.element == 2) {
                activity.getString(R.string.version_check_failed)
            } else {
                activity.getString(R.string.update_failed)
            }
            val updateTypes = activity.resources.getStringArray(R.array.update_types)
            // choice indexes the update_types array; a value outside it, such as -1 or the array's
            // size, falls back to the illegal_type text.
            val typeString = if (choice.element in updateTypes.indices) {
                updateTypes[choice.element]
            } else {
                activity.getString(R.string.illegal_type)
            }
            activity.activityHelper.showOkOnly("$msg\n$typeString", null)
        }
        activity.stepState.value = 5
        activity.binding.statusText.text = activity.getString(R.string.tips_update_complete)
        activity.binding.roundButton.isEnabled = true
    }
}
