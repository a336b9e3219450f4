/*
 * Opens the remote support activity by class name after placing one shared session manager in
 * CurrentHolder.
 */
package com.garvimex.remotesupport

import android.app.Activity
import android.content.Intent
import com.garvimex.sdk.support.GarviMexSupport

internal class RemoteSupportFeatureImpl(
    private val remoteSupportGateway: RemoteSupportGateway
) : GarviMexSupport.RemoteSupportFeature {
    override val isEnabled = true
    /**
     * The manager is built on the first open from the gateway's application and configuration and
     * then reused, so every later open hands CurrentHolder the same instance.
     */
    private val sessionManager by lazy {
        val application = remoteSupportGateway.application
        val configuration = remoteSupportGateway.configuration
        RemoteSupportSessionManager(application, NotificationSetup(application), configuration.lmiApiKey, configuration.termsOfServiceUrl)
    }

    override fun open(activity: Activity) {
        // The screens of the activity reach the session manager through CurrentHolder.
        CurrentHolder.current = sessionManager
        // The activity is named by a string, so renaming that class is not caught at compile time.
        val remoteSupportIntent = Intent().setClassName(activity, "com.garvimex.sdk.support.remote.ui.RemoteSupportActivity")
        activity.startActivity(remoteSupportIntent)
    }
}
