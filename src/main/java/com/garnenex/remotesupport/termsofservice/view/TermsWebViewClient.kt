package com.garnenex.remotesupport.termsofservice.view

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceView

/** Tells the terms screen when the page has loaded, or that it could not be loaded. */
class TermsWebViewClient(private val view: TermsOfServiceView) : WebViewClient() {
    private var failed = false

    override fun onPageStarted(webView: WebView, url: String?, favicon: android.graphics.Bitmap?) {
        failed = false
    }

    override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            failed = true
            view.showOfflineState()
        }
    }

    override fun onPageFinished(webView: WebView, url: String?) {
        if (!failed) view.onTermsLoaded()
    }
}
