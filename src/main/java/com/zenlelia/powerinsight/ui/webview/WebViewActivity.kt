/*
 * Shows a page in an embedded web view with a title bar. shouldRequestPermissions reads a title
 * and a URL from intent extras, shows the title and makes the close button finish the activity. It
 * then adds a full-size CustomWebView with caching off to the container and loads an address built
 * from the URL.
 */
package com.zenlelia.powerinsight.ui.webview

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ethset.TextAppendHelper
import app.databinding.ToolbarBinding
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.base.BaseWhiteActivity
import strings.StringDecoder
import java.lang.ref.WeakReference
import widget.CustomWebView

class WebViewActivity : BaseWhiteActivity<ToolbarBinding>() {

    companion object{
        const val DEFAULT_VALUE = 0x000
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the web view that shouldRequestPermissions added to the container.
        binding.container.removeAllViews()
    }

    override fun shouldRequestPermissions(): Boolean {
        val title = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val url = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        binding.closeButton.setOnClickListener { finish() }
        binding.titleText.text = title

        // get() is called while this is still strongly held, so the view receives the activity
        // itself as its Context.
        val webView: WebView = CustomWebView(WeakReference(this).get() as Context)
        // LOAD_NO_CACHE makes each load fetch from the network rather than the cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT)
        // Passing childCount as the index places the view after any existing children.
        binding.container.addView(webView, binding.container.childCount)
        val builder = StringBuilder()
        TextAppendHelper.appendBytes(byteArrayOf(), byteArrayOf(), builder, url)
        // The address is the TextAppendHelper output followed by a string from StringDecoder.
        webView.loadUrl(builder.append(StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString())
        return true
    }

    override fun shouldCheckPermissions(): Boolean {
        return true
    }

    override fun initData(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.toolbar
    }
}
