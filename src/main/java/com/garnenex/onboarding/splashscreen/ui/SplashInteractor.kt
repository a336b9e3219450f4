package com.garnenex.onboarding.splashscreen.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.home.HomeActivity
import com.garnenex.onboarding.ui.OnboardingActivity
import com.garnenex.onboarding.ui.TermsPresenterImpl
import com.garnenex.onboarding.ui.WhatsNewActivity
import com.garnenex.onboarding.ui.WhatsNewInteractorImpl
import com.garnenex.registration.RegistrationActivity

/** Decides where the app goes after the splash. */
interface SplashInteractor

/**
 * After a short pause: what's new, with the move of its account, on an installation of the earlier
 * app; the onboarding while the terms are not accepted, then the registration
 * while no account is stored. With both done, the home shell.
 */
class SplashInteractorImpl(private val activity: Activity, private val accounts: AccountInfoGateway) : SplashInteractor {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            val next = when {
                WhatsNewInteractorImpl.needsMigration(activity, accounts) -> WhatsNewActivity::class.java
                !TermsPresenterImpl.isAccepted(activity) -> OnboardingActivity::class.java
                accounts.token() == null -> RegistrationActivity::class.java
                else -> HomeActivity::class.java
            }
            activity.startActivity(Intent(activity, next))
            activity.finish()
        }, SPLASH_MILLIS)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
