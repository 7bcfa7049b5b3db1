package widget

import android.content.Context
import android.webkit.WebView

/** The web view of WebViewActivity (privacy policy and user agreement pages). */
class CustomWebView(context: Context) : WebView(context)
