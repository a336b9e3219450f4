package com.garnenex.onboarding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import com.garnenex.registration.RegistrationActivity
import com.tmobile.techphd.R

/** The terms step's presenter. */
interface TermsPresenter

/** The terms step's screen: its get-started button. */
interface TermsView {
    fun disableGetStarted()
    fun enableGetStarted()
}

/** Builds the terms text, whose links go to the presenter. */
interface SpannableTermsHelper {
    fun setPresenter(presenter: TermsPresenter)
    fun createTermsText(context: Context): SpannableString
}

/** Where the terms step goes: on after acceptance, and to the terms and privacy pages. */
interface ClaimsTrackerInteractor {
    fun onTermsAccepted()
    fun openTerms()
    fun openPrivacyNotice()
}

/** Goes on to the registration once the terms are accepted; opens the pages in the browser. */
class TermsRouter(private val activity: Activity) : ClaimsTrackerInteractor {
    override fun onTermsAccepted() {
        activity.startActivity(Intent(activity, RegistrationActivity::class.java))
        activity.finish()
    }

    override fun openTerms() = open(R.string.garnenex_terms_url)

    override fun openPrivacyNotice() = open(R.string.garnenex_privacy_url)

    private fun open(url: Int) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(url))))
}

/**
 * Enables "get started" while the disclaimer box is checked; on tap, records the acceptance and
 * goes on.
 */
class TermsPresenterImpl(private val context: Context) : TermsPresenter {
    private lateinit var router: ClaimsTrackerInteractor
    private var view: TermsView? = null
    private var checked = false

    fun setRouter(router: ClaimsTrackerInteractor) { this.router = router }

    fun setView(view: TermsView) { this.view = view }

    fun onDisclaimerChecked(isChecked: Boolean) {
        checked = isChecked
        if (isChecked) view?.enableGetStarted() else view?.disableGetStarted()
    }

    fun onGetStarted() {
        if (!checked) return
        preferences(context).edit().putBoolean(ACCEPTED, true).commit()
        router.onTermsAccepted()
    }

    fun onTermsClicked() = router.openTerms()

    fun onPrivacyNoticeClicked() = router.openPrivacyNotice()

    companion object {
        private const val FILE = "garnenex_onboarding"
        private const val ACCEPTED = "terms_accepted"

        private fun preferences(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

        fun isAccepted(context: Context) = preferences(context).getBoolean(ACCEPTED, false)
    }
}
