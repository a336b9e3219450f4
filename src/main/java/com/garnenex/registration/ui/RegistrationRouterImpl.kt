package com.garnenex.registration.ui

import android.app.Activity
import android.content.Intent
import com.garnenex.home.HomeActivity
import com.garnenex.registration.reset.ResetPasswordActivity

/**
 * Ends the flow in the home shell with the account signed in, opens the password reset, and steps
 * back: from the e-mail screens to the first screen, and from the first screen out of the flow.
 */
class RegistrationRouterImpl(private val activity: Activity) : RegistrationRouter {
    lateinit var interactor: RegistrationInteractorImpl

    override fun finishSignedIn() {
        activity.setResult(Activity.RESULT_OK)
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        activity.finish()
    }

    override fun openPasswordReset() {
        activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
    }

    override fun close() = activity.finish()

    fun navigateBack() {
        if (!interactor.back()) close()
    }
}
