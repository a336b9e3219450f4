package com.garnenex.remote.terms.presenter

import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServicePresenter
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceRouter
import com.garnenex.remote.terms.TermsOfServiceBinder.TermsOfServiceView

/** Loads the terms page when the screen starts, or shows the offline state without a network. */
class TermsOfServicePresenterImpl : TermsOfServicePresenter {
    private lateinit var view: TermsOfServiceView
    private lateinit var router: TermsOfServiceRouter

    fun attach(view: TermsOfServiceView, router: TermsOfServiceRouter) {
        this.view = view
        this.router = router
    }

    fun onViewStarted() {
        if (router.isOnline()) {
            view.showLoading()
            view.loadTermsUrl(router.termsUrl())
        } else {
            view.showOfflineState()
        }
    }
}
