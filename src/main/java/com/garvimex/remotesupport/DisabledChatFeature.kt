/*
 * Represents chat in its disabled state. isEnabled is false, and both hasActiveParticipants and
 * startChat throw FeatureDisabledException, so callers must check isEnabled before using either.
 */
package com.garvimex.remotesupport

import android.app.Activity
import com.garvimex.sdk.support.GarviMexSupport

internal class DisabledChatFeature : GarviMexSupport.ChatFeature {

    override val isEnabled = false

    override val hasActiveParticipants: Boolean get() = throw GarviMexSupport.FeatureDisabledException("Chat")

    /**
     * None of the arguments is read; the call throws straight away.
     */
    override fun startChat(
        activity: Activity,
        manager1: String?,
        client1: String?,
        provider1: String?,
        version1: String?,
        algorithm1: String?,
        message1: String?,
        context2: String?,
        manager2: String?,
        client2: String?,
        provider2: String?
    ): Unit = throw GarviMexSupport.FeatureDisabledException("Chat")
}
