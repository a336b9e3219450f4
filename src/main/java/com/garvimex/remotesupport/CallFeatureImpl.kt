/*
 * Opens the phone dialer on the configured number, but only if the availability provider does not
 * report support as unavailable right now. The dialer app is found through the package manager and
 * started from the application context.
 */
package com.garvimex.remotesupport

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.garvimex.sdk.support.GarviMexSupport

import java.time.ZonedDateTime

internal class CallFeatureImpl(
    private val availability: SupportStateProvider,
    private val callGateway: ContextHolder,
    private val phoneNumber: String
) : GarviMexSupport.CallFeature {

    override val isEnabled: Boolean
        get() = true

    @Throws(GarviMexSupport.UnavailableException::class)
    override fun start() {
        val now = ZonedDateTime.now()
        val state = availability.stateAt(now)
        if (state == GarviMexSupport.State.UNAVAILABLE) {
            throw GarviMexSupport.UnavailableException()
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
        // context, not from an activity.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val app = callGateway.application

        // A null result means no installed app handles the dial intent, so the caller gets
        // CallNotSupportedException before startActivity is reached.
        val activity = app.packageManager.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ) ?: throw GarviMexSupport.CallNotSupportedException()

        intent.setPackage(activity.resolvePackageName)
        app.startActivity(intent)
    }
}
