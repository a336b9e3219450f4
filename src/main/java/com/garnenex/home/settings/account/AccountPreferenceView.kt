package com.garnenex.home.settings.account

import com.garnenex.home.settings.account.presenter.AccountPreferencePresenter

/** The account settings: the phone number row and the e-mail row. */
interface AccountPreferenceView {
    fun updatePhoneNumber(phoneNumber: String?)
    fun updateEmailStatus(accountStatus: AccountPreferencePresenter.AccountStatus, email: String?)
}
