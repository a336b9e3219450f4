package com.garnenex.remote.terms

import com.garnenex.remote.terms.presenter.TermsOfServicePresenterImpl

/** The remote-support terms page: its contract and the binding of its parts. */
object TermsOfServiceBinder {

    interface TermsOfServiceView {
        fun loadTermsUrl(url: String)
        fun onTermsLoaded()
        fun showOfflineState()
        fun showLoading()
    }

    interface TermsOfServicePresenter

    /** Knows the terms page's address and whether it can be reached. */
    interface TermsOfServiceRouter {
        fun termsUrl(): String
        fun isOnline(): Boolean
    }

    fun bind(view: TermsOfServiceView, presenter: TermsOfServicePresenter, router: TermsOfServiceRouter) {
        (presenter as TermsOfServicePresenterImpl).attach(view, router)
    }
}
