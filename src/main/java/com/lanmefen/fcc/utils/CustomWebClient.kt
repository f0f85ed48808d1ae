package com.lanmefen.fcc.utils

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Routes WebView page-start and page-finish events to the two supplied callbacks and keeps every
 * other link inside the same WebView. Only intent-style links, and mailto links on the
 * request-based callback, are handed to an external activity through ACTION_VIEW.
 */
class CustomWebClient(val pageFinished:(WebView?,String?) -> Unit,
                      val pageStarted:(WebView?,String?, Bitmap?) -> Unit):WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinished.invoke(view,url)
    }

    /**
     * Unlike onPageFinished, super is not called here.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pageStarted.invoke(view,url,favicon)
    }

    /**
     * Returning true means the WebView does not load the URL itself; ordinary links are loaded
     * explicitly into the same view instead.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
       return when(request?.url?.scheme) {
            "intent","mailto" -> handleIntent(view,request.url.toString())
            else -> {
               request?.url?.toString()?.let { view?.loadUrl(it) }
                true
            }
        }
    }

    /**
     * This URL-string overload checks only the "intent" prefix, so mailto links reach loadUrl
     * here.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return if (url != null && url.startsWith("intent")) {
            handleIntent(view, url)
        } else {
            url?.let { view?.loadUrl(it) }
            true
        }
    }

    /**
     * Returns false only when there is no WebView, letting the WebView handle the URL; otherwise
     * returns true, even when starting the activity threw.
     */
    private fun handleIntent(webView: WebView?, uri: String): Boolean {
        var success = false
        if(webView != null){
            try {
                val context = webView.context
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            } catch (e: Exception) {
            }
            //the link counts as handled even when no activity could open it
            success = true
        }

        return success
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }
}
