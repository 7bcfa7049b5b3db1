/*
 * Routes the about screen's taps by the kind fixed at construction. The two link buttons share one
 * helper that opens WebViewActivity.
 */
package listener

import android.content.Intent
import android.view.View
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.about.AboutActivity
import com.zenlelia.powerinsight.ui.webview.WebViewActivity
import strings.StringDecoder

/** The about screen's buttons: 0 goes back, 1 opens the privacy policy, 2 the user agreement (in WebViewActivity). */
class AboutClickListener(private val activity: AboutActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 and 1 falls through to the user agreement.
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> open(R.string.policy_address, R.string.account_privacyPolicy)
            else -> open(R.string.user_address, R.string.account_userAgreement)
        }
    }

    /**
     * Both resources are turned into strings here and passed as two extras, the address first and
     * the title second, each under the key the helper returns.
     */
    private fun open(url: Int, title: Int) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.getString(url))
        intent.putExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.getString(title))
        activity.startActivity(intent)
    }
}
