/*
 * Loads the navigation-supplied url in a WebView with JavaScript on, and broadcasts an intent once
 * one fixed login address finishes loading.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R

class WebViewFragment : BaseFragment() {
    private lateinit var webview: WebView
    private val args: WebViewFragmentArgs by navArgs()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)
        webview = view.findViewById(R.id.webViewExample)
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = WebViewClient()
        webview.loadUrl(args.url)
        // Loading is asynchronous, so this client, not the plain one set above, receives
        // onPageFinished.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                // The match is exact, so a query string or trailing slash will not trigger the
                // broadcast.
                if (url == "https://account.portal.example/auth/login") {
                    // If the fragment is detached, activity is null and nothing is sent.
                    activity?.sendBroadcast(Intent("BROADCAST_WEB_LOADED"))
                }
            }
        }
        return view
    }
}
