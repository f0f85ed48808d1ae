/*
 * Builds its whole view in code as one full-size WebView with scripts and DOM storage turned on,
 * then loads the URL from the fragment arguments once, when the view is created.
 */
package com.alnovex.emkitmanager.emkit.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The screen an EMKit deep link leads to: the page named by the argument [ARG_URL], shown in a
 * web view that keeps following links inside itself.
 */
class EmkitWebFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient makes the view load clicked links itself; with no client set, the
        // platform would hand them to another app.
        webView.webViewClient = WebViewClient()
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // If there are no arguments or no URL, the view stays blank.
        arguments?.getString(ARG_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    companion object {
        const val ARG_URL = "url"
    }
}
