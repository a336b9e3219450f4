/*
 * Implements an app callout that is always enabled. It opens a target app by its URL and falls
 * back to that app's store page. launch tries the app link first and then the store link, and
 * throws AppCalloutException when no activity resolves either intent.
 */
package com.garvimex.remotesupport

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.garvimex.sdk.support.GarviMexSupport

internal class AppCalloutFeatureImpl(
    private val appCalloutGateway: ApplicationHolder,
    private val appName: String,
    private val appUrl: String,
    private val appStoreUrl: String
) : GarviMexSupport.AppCalloutFeature {
    override val isEnabled: Boolean = true
    override fun appName() = appName

    override fun launch() {
        // NEW_TASK is required because both intents are started from the application context
        // rather than from an activity.
        val actionBasedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        val storeBasedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)).setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
        )

        val packageManager = appCalloutGateway.application.packageManager
        val context = appCalloutGateway.application

        when {
            // MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, which is
            // what startActivity needs for an implicit intent; a null result moves on to the next
            // branch.
            packageManager.resolveActivity(actionBasedIntent, PackageManager.MATCH_DEFAULT_ONLY) != null -> {
                context.startActivity(actionBasedIntent)
            }

            packageManager.resolveActivity(storeBasedIntent, PackageManager.MATCH_DEFAULT_ONLY) != null -> {
                context.startActivity(storeBasedIntent)
            }

            else -> throw GarviMexSupport.AppCalloutException()
        }
    }
}
