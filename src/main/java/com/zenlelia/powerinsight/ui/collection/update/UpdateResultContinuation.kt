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
        bindingOf(activity).progressView.visibility = View.GONE
        bindingOf(activity).contentView.visibility = View.VISIBLE
        if (activity.data!![0].toInt() == 0) {
            activity.activityHelper.showOkOnly(activity.getString(R.string.title_update_result)) {
                if (it) {
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.data)
                    activity.setResult(RESULT_OK, intent)
                    activity.finish()
                }
            }
            activity.lifecycleScope.launch(Dispatchers.IO) { activity.setSuccess(true) }
        } else {
            activity.statusLiveData.value = 4
            activity.lifecycleScope.launch { activity.waitForCompletion() }
        }
    }
}
