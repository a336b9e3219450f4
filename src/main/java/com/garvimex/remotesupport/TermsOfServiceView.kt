/*
 * Shows the terms of service in a JavaScript-enabled web view with agree and disagree buttons,
 * both handled by ConsentClickListener and told apart by the index 0 or 1.
 */
package com.garvimex.remotesupport

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.garvimex.sdk.support.R
import app.dialog.ConsentClickListener

internal class TermsOfServiceView(context: Context) : ConstraintLayout(context) {

    val webView: WebView
    /**
     * This must be assigned before it is read, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MarkerInterface

    init {
        // Inflating must come first so that the findViewById calls below can find the layout's
        // children.
        View.inflate(context, R.layout.terms_of_service_view, this)
        val agreeButton = findViewById<MaterialButton>(R.id.agreeButton)
        val disagreeButton = findViewById<MaterialButton>(R.id.disagreeButton)
        webView = findViewById(R.id.termsOfServiceWebView)
        webView.webViewClient = SupportWebViewClient()
        webView.settings.javaScriptEnabled = true
        agreeButton.setOnClickListener(ConsentClickListener(this, 0))
        disagreeButton.setOnClickListener(ConsentClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
