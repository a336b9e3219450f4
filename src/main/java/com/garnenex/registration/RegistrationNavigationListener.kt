package com.garnenex.registration

/** The toolbar's back button: the same step back as the system's. */
class RegistrationNavigationListener(private val activity: RegistrationActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
