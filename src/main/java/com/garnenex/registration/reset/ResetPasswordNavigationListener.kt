package com.garnenex.registration.reset

/** The toolbar's back button: the same step back as the system's. */
class ResetPasswordNavigationListener(private val activity: ResetPasswordActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
