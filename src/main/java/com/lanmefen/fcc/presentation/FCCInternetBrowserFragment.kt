/*
 * Shows the page given by the "url" argument in a WebView with JavaScript and DOM storage enabled,
 * with back, forward, reload and share buttons. onCreate reads the url, and onViewCreated then
 * sets up the WebView and loads it, so the argument must be present when the fragment is created.
 * A CustomWebClient drives the progress indicator: starting a page shows it and finishing one
 * hides it. The Back key first walks the WebView history and leaves the fragment through goBack
 * only when no history remains.
 */
package com.lanmefen.fcc.presentation

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lanmefen.fcc.R
import com.lanmefen.fcc.presentation.base.FCCBaseToolbarTitleFragment
import com.lanmefen.fcc.utils.CustomWebClient
import com.lanmefen.fcc.utils.extensions.goBack

class FCCInternetBrowserFragment : FCCBaseToolbarTitleFragment() {

    override fun tag(): String {
        return FCCInternetBrowserFragment::class.java.simpleName
    }

    /**
     * Stays empty when no usable argument is given, and then no page is loaded.
     */
    private var mUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->

            mUrl = args["url"] as? String ?: ""
        }
    }

    override fun createFragmentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<WebView>(R.id.webview)?.settings?.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webview)?.settings?.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webview)
            ?.setLayerType(View.LAYER_TYPE_NONE, null)

        // Progress is shown before any load starts; the page-finished callback hides it.
        showProgress()

        // The two-argument callback hides progress and the three-argument one, which also receives
        // the favicon, shows it.
        requireView().findViewById<WebView>(R.id.webview)?.webViewClient = CustomWebClient(
            { view, url ->
                hideProgress()
            },
            { view, url, favicon ->
                showProgress()
            })

        // Only the key-down of Back is consumed. The key-up and all other keys return false and
        // are passed on.
        requireView().findViewById<WebView>(R.id.webview)?.setOnKeyListener { v, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

                if (requireView().findViewById<WebView>(R.id.webview)?.canGoBack() == true) {

                    requireView().findViewById<WebView>(R.id.webview)?.goBack()
                } else if (requireView().findViewById<WebView>(R.id.webview)
                        ?.canGoBack() == false
                ) {
                    // This is the imported goBack extension, not the WebView's, so it leaves the
                    // screen once the history is empty.
                    goBack()
                }

                return@setOnKeyListener true
            }
            false
        }

        if (mUrl.length > 0) {
            requireView().findViewById<WebView>(R.id.webview)?.loadUrl(mUrl)
        }

        // Steps back through WebView history only and never leaves the fragment.
        requireView().findViewById<ImageView>(R.id.page_back_button)?.setOnClickListener {

            requireView().findViewById<WebView>(R.id.webview)?.goBack()
        }

        requireView().findViewById<ImageView>(R.id.forward_button)?.setOnClickListener {

            requireView().findViewById<WebView>(R.id.webview)?.goForward()
        }

        requireView().findViewById<ImageView>(R.id.refresh_button)?.setOnClickListener {

            requireView().findViewById<WebView>(R.id.webview)?.reload()
        }

        requireView().findViewById<ImageView>(R.id.share_button)?.setOnClickListener {
            val url = requireView().findViewById<WebView>(R.id.webview)?.url

            shareUrl(url)
        }
    }

    /**
     * Sends the url as plain text through a system chooser with an empty title; a null url is put
     * as a null extra.
     */
    private fun shareUrl(url: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        context?.let {

            ContextCompat.startActivity(it, Intent.createChooser(intent, ""), null)
        }
        // Shows progress again if the page is still loading (progress below 100). A missing
        // WebView counts as 100, so nothing is shown.
        if ((requireView().findViewById<WebView>(R.id.webview)?.progress ?: 100) < 100) {
            showProgress()
        }
    }

    /**
     * With an empty title, the toolbar shows only the logo.
     */
    override fun getToolbarTitle() = ""

    override fun showToolbarLogo() = true
}
