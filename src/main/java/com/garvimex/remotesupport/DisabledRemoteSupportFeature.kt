/*
 * Represents remote support in its disabled state: isEnabled is false, and open throws
 * FeatureDisabledException without using the activity.
 */
package com.garvimex.remotesupport

import android.app.Activity
import com.garvimex.sdk.support.GarviMexSupport

internal class DisabledRemoteSupportFeature : GarviMexSupport.RemoteSupportFeature {

    override val isEnabled = false

    override fun open(activity: Activity): Unit =
        throw GarviMexSupport.FeatureDisabledException("Remote Support")
}
