package com.garnenex.inappclaims.ui.widgets.payment

/** What the card entry form tells its interactor. */
interface PaymentInteractor {
    fun onFirstNameChanged(text: CharSequence?)
    fun onLastNameChanged(text: CharSequence?)
    fun onCardNumberChanged(text: CharSequence?)
    fun onExpirationDateChanged(text: CharSequence?)
    fun onCvvChanged(text: CharSequence?)
    fun validate()
    fun submit()
}
