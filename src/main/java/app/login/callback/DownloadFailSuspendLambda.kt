/*
 * Runs as a coroutine body that unpacks a zip archive from the app's assets through the activity's
 * connect view model. When extraction succeeds, the home view model loads its device map config
 * and then the upload view model processes the user role map config, in that order. When
 * extraction reports failure, a second coroutine is launched in the activity's lifecycleScope.
 * That coroutine shows a one-button download-failure dialog and finishes the activity from the
 * dialog's callback.
 */
package app.login.callback

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import viewmodel.UserRoleMapLoader
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadFailSuspendLambda(
    private val activity: MainActivity
) :
    suspend (CoroutineScope) -> Unit {

    // Extracts the archive bundled in the assets; if that fails, tells the user and closes.
    override suspend fun invoke(scope: CoroutineScope) {
        val downloadZipViewModel = activity.connectViewModel
        val manager = activity.assets
        val decode = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (downloadZipViewModel.extractZip(manager.open(decode))) {
            val configModel = activity.homeViewModel
            configModel.loadDeviceMapConfig()
            val dialog1 = activity.uploadViewModel
            dialog1.processUserRoleMapConfig()
        } else {
            val lifecycleScope = activity.lifecycleScope
            // Dispatchers.Main puts the dialog on the UI thread whatever dispatcher ran the
            // extraction, and lifecycleScope drops the launch if the activity's lifecycle is
            // destroyed.
            lifecycleScope.launch(Dispatchers.Main, block = ShowFinishDialogSuspendLambda(activity))
        }
    }

    private class ShowFinishDialogSuspendLambda(
        private val activity: MainActivity
    ) :
        suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val dialog = activity.activityHelper
            val string = activity.getString(R.string.download_fail)
            val supplement = FinishActivityOnDismiss(activity)
            dialog.showOkOnly(string, supplement)
        }

        private class FinishActivityOnDismiss
        (private val activity: MainActivity) : Function1<Boolean, Unit> {
            // The Boolean from the dialog is ignored, so any callback closes the activity.
            override fun invoke(value: Boolean) {
                activity.finish()
            }
        }
    }
}
