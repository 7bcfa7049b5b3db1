/*
 * Clickable span that launches WebViewActivity, passing the stored url and the user agreement
 * title as extras. It renders its text without an underline.
 */
package app.login.callback

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import strings.StringDecoder
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.MainActivity
import com.zenlelia.powerinsight.ui.webview.WebViewActivity

internal class UserAgreementSpan
    (
    private val activity: MainActivity,
    private val url: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            url
        )
        intent.putExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity.getString(R.string.account_userAgreement)
        )
        activity.startActivity(intent)
    }

    // Without the super call, the paint keeps its existing color instead of taking ClickableSpan's
    // link color.
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
