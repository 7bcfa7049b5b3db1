/*
 * Two-Boolean callback that acts only when its first argument is true. It then stores the second
 * argument in the default MMKV instance and shows the operation-success message through
 * MessageHelper. Last, it re-queries login data using the stored name and a digest of the stored
 * text.
 */
package app.login.callback

import strings.StringDecoder
import app.ui.HashUtils
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.MainActivity
import com.tencent.mmkv.MMKV

internal class PersistFlagAndShowMessage(
    private val activity: MainActivity,
    private val name: String,
    private val text: String
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(first: Boolean, second: Boolean) {
        if (first) {
            MMKV.defaultMMKV().encode(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                second
            )
            val binding = activity.presenter
            val string = activity.getString(R.string.operation_success)
            MessageHelper.showMessage(
                byteArrayOf(),
                byteArrayOf(),
                string,
                binding,
                string
            )
            // The stored text is passed on only as its HashUtils.digestOfString result, never in
            // its original form.
            activity.loginViewModel.queryData(
                name,
                HashUtils.digestOfString(text)
            )
        }
    }
}
