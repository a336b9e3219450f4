package com.garvimex.remotesupport

import android.app.Activity
import android.content.Intent
import com.garvimex.sdk.support.GarviMexSupport
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

internal class RemoteSupportFeatureImpl(
    private val remoteSupportGateway: RemoteSupportGateway
) : GarviMexSupport.RemoteSupportFeature {
    override val isEnabled = true
    /**
     * Launches RemoteSupportActivity from the caller's activity, with no extras and no flags.
     */
    override fun open(activity: Activity) {
        val remoteSupportIntent = Intent(activity, RemoteSupportActivity::class.java)
        activity.startActivity(remoteSupportIntent)
    }
}
