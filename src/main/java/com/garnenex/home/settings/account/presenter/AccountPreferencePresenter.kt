package com.garnenex.home.settings.account.presenter

import android.content.Context
import android.content.Intent
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.home.settings.account.AccountPreferenceView
import com.garnenex.registration.RegistrationActivity
import com.garnenex.registration.verify.VerifyAccountActivity

/**
 * Shows the stored account's line number and e-mail with its state: no account (tap to
 * register), registered but unverified (tap to verify), or verified.
 */
class AccountPreferencePresenter(
    private val context: Context,
    private val view: AccountPreferenceView,
    private val accounts: AccountInfoGateway
) {
    enum class AccountStatus { REGISTER, VERIFIED, NONE }

    fun status(): AccountStatus = when {
        accounts.token() == null -> AccountStatus.NONE
        accounts.isVerified() -> AccountStatus.VERIFIED
        else -> AccountStatus.REGISTER
    }

    fun loadAccountInfo() {
        view.updatePhoneNumber(accounts.phoneNumber())
        view.updateEmailStatus(status(), accounts.email())
    }

    fun onEmailClicked() {
        when (status()) {
            AccountStatus.NONE -> context.startActivity(Intent(context, RegistrationActivity::class.java))
            AccountStatus.REGISTER -> context.startActivity(Intent(context, VerifyAccountActivity::class.java))
            AccountStatus.VERIFIED -> Unit
        }
    }
}
