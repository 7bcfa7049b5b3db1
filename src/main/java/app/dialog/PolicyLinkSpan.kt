/*
 * A clickable text span that opens WebViewActivity from the host dialog's context when tapped. It
 * passes the given title and the R.string.policy_address text as the "filename" extra, and draws
 * the link without an underline.
 */
package app.dialog

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.ui.webview.WebViewActivity

class PolicyLinkSpan(val host: MessageDialog, val title: String) : ClickableSpan() {

    override fun onClick(view: View) {
        val intent = Intent(host.context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("filename", host.context.getString(R.string.policy_address))
        host.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false //设置是否显示下划线
    }
}
