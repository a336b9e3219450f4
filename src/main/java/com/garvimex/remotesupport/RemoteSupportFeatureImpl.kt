package com.garvimex.remotesupport

import android.app.Activity
import android.content.Intent
import com.garvimex.sdk.support.GarviMexSupport

internal class RemoteSupportFeatureImpl(
    private val remoteSupportGateway: RemoteSupportGateway
) : GarviMexSupport.RemoteSupportFeature {
    override val isEnabled = true
    /**
     * Launches RemoteSupportActivity from the caller's activity, with no extras and no flags.
     */
    override fun open(activity: Activity) {
        val remoteSupportIntent = Intent().setClassName(activity, "com.garvimex.sdk.support.remote.ui.RemoteSupportActivity")
        activity.startActivity(remoteSupportIntent)
    }
}
