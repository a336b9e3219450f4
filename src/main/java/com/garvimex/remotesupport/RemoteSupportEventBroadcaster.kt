/*
 * Delivers SDK events to the host app as broadcasts. Each event is serialised to JSON with Moshi,
 * put in an intent limited to the app's own package, and sent so that only receivers holding the
 * package-prefixed permission get it.
 */
package com.garvimex.remotesupport

import android.content.Context
import android.content.Intent

class RemoteSupportEventBroadcaster(
    private val context: Context,
) {

    fun broadcast(event: RemoteSupportEvent) {
        sendBroadcast(eventToIntent(event))
    }

    private fun eventToIntent(event: RemoteSupportEvent): Intent {
        val eventJson = MoshiFactory.moshi.adapter(RemoteSupportEvent::class.java)
            .toJson(event)
        return Intent("com.garvimex.sdk.support.ACTION_EVENT")
            .putExtra("com.garvimex.sdk.support.EXTRA_EVENT", eventJson)
            .setPackage(context.packageName)
    }

    private fun sendBroadcast(intent: Intent) {
        context.sendBroadcast(intent, context.packageName + ".garvimex.sdk.support.permission.EVENT_RECEIVER")
    }
}
