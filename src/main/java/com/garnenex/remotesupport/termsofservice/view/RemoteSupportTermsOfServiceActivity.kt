/*
 * Shows the remote support terms of service in a WebView and returns the user's choice as the
 * activity result: RESULT_OK for agree and RESULT_CANCELED for decline, each followed by finish().
 * onCreate injects the presenter and router through an activity subcomponent and binds them with
 * TermsOfServiceBinder before the views are wired. Each onStart, and each banner retry, calls the
 * presenter's onViewStarted. The TermsOfServiceView overrides toggle the progress bar, the enabled
 * state of both buttons and the error banner.
 */
package com.garnenex.remotesupport.termsofservice.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garnenex.GarneNexApplication
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.ui.view.BannerLayout
import com.garnenex.base.ui.view.ErrorBannerView
import com.garnenex.remote.terms.TermsOfServiceBinder
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServicePresenter
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceRouter
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceView
import com.garnenex.remote.terms.di.TermsOfServiceModule
import com.garnenex.remote.terms.presenter.TermsOfServicePresenterImpl
import com.tmobile.techphd.R
import javax.inject.Inject

/**
 * Activity that renders the remote support terms of service in a web view.
 */
class RemoteSupportTermsOfServiceActivity
@Inject constructor() : AppCompatActivity(), TermsOfServiceView {

    @Inject
    lateinit var presenter: TermsOfServicePresenter
    @Inject
    lateinit var router: TermsOfServiceRouter

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var bannerLayout: BannerLayout
    private lateinit var errorBannerView: ErrorBannerView
    private lateinit var textViewAgree: TextView
    private lateinit var textViewDecline: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        val applicationComponent = GarneNexApplication
            .requireDependencies() as ApplicationComponent
        val activityComponent = applicationComponent.plus(TermsOfServiceModule(this))
        activityComponent.inject(this)

        // Injection and binding run before super.onCreate, so presenter and router are set before
        // any later lifecycle callback uses them.
        TermsOfServiceBinder.bind(this, presenter, router)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_remote_support_terms_of_service)

        webView = findViewById(R.id.webView_terms_of_service)
        progressBar = findViewById(R.id.progress_bar)
        bannerLayout = findViewById(R.id.banner_layout)
        errorBannerView = findViewById(R.id.network_error_banner_view)
        textViewAgree = findViewById(R.id.textView_agree)
        textViewDecline = findViewById(R.id.textView_decline)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        webView.webViewClient = TermsWebViewClient(this)
        // JavaScript is turned on for the page loaded through loadTermsUrl.
        webView.settings?.javaScriptEnabled = true

        textViewAgree.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        textViewDecline.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        errorBannerView.setOnDismissButtonClickListener { hideBannerIfShown() }
        // Retry runs the same start path as onStart; this relies on the injected presenter being a
        // TermsOfServicePresenterImpl.
        errorBannerView.setOnRetryButtonClickListener { (presenter as TermsOfServicePresenterImpl).onViewStarted() }
    }

    override fun onStart() {
        // Runs on every start, including a return from the background, so the terms are requested
        // again each time.
        super.onStart()
        (presenter as TermsOfServicePresenterImpl).onViewStarted()
    }

    override fun loadTermsUrl(url: String) {
        webView.loadUrl(url)
    }

    // Only this callback enables agree and decline, so the user cannot answer before the terms
    // have loaded.
    override fun onTermsLoaded() {
        progressBar.visibility = View.GONE
        textViewAgree.isEnabled = true
        textViewDecline.isEnabled = true
        hideBannerIfShown()
    }

    // Disables both buttons, so no result can be set while offline. The state check matters
    // because toggleState flips the banner: calling it on a shown banner would hide it.
    override fun showOfflineState() {
        progressBar.visibility = View.GONE
        textViewAgree.isEnabled = false
        textViewDecline.isEnabled = false
        if (bannerLayout.state == BannerLayout.BannerState.HIDDEN) {
            bannerLayout.toggleState()
        }
    }

    // Leaves the buttons' enabled state unchanged; only onTermsLoaded and showOfflineState change
    // it.
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        hideBannerIfShown()
    }

    // Guarded for the same reason as in showOfflineState: toggling an already hidden banner would
    // show it.
    private fun hideBannerIfShown() {
        if (bannerLayout.state == BannerLayout.BannerState.SHOWN) {
            bannerLayout.toggleState()
        }
    }
}
