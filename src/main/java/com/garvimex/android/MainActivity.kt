/*
 * Hosts the React Native UI and turns incoming intents into JavaScript events, deferring them
 * until a React context exists. handleIntent runs for the launch intent, for new intents without a
 * URL extra and for an accepted web-protection dialog result. It forwards app callout links to the
 * install referrer receiver. Notification handling then runs at once or waits for
 * onReactContextInitialized. Security provider updates go through Play services: a failure shows a
 * dialog with request 1, onActivityResult marks a retry, and onPostResume runs it. The static
 * currentLocale is compared on each configuration change so the React context is rebuilt only when
 * the first locale differs.
 */
package com.garvimex.android

import android.app.Activity
import android.app.RemoteInput
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivity
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver
import com.garvimex.android.avast.RNAvastPackage
import com.garvimex.android.avast.webshield.WebShieldProtectionDialogActivity
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityPackage
import com.garvimex.android.util.bugtracker.BugTracker
import time.ClockProvider
import ui.ContentViewCallback
import java.util.Objects

class MainActivity : ReactActivity(), ReactInstanceEventListener, ProviderInstaller.ProviderInstallListener {
    lateinit var avastPackage: RNAvastPackage
    lateinit var avastWifiSecurityPackage: RNAvastWifiSecurityPackage
    lateinit var mainApplication: MainApplication
    /**
     * Set only when the Play services dialog (request 1) returns, so the next onPostResume retries
     * the provider install once; that method clears it on every resume.
     */
    var providerInstallPending = false

    /**
     * ReactActivity uses this name to pick which registered JavaScript component the root view
     * starts.
     */
    override fun getMainComponentName(): String {
        return "GarviMex"
    }

    /**
     * Makes the status bar transparent 2000 ms after the React context is ready, on the calling
     * thread's looper, and hands on the notification of the intent that waited for the context.
     */
    override fun onReactContextInitialized(context: ReactContext?) {
        Handler().postDelayed({ setStatusBarBackgroundTransparent() }, 2000)
        // Removing the listener makes the deferred handling run once; it reads the activity's
        // current intent, which may differ from the one handleIntent was given.
        reactInstanceManager.removeReactInstanceEventListener(this)
        handleNotificationIntent(intent)
    }

    private fun setStatusBarBackgroundTransparent() {
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onProviderInstalled() {}

    /** Offers Play services' fix for the security provider; its result comes back as request 1. */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        GoogleApiAvailability.getInstance().showErrorDialogFragment(this, errorCode, 1)
    }

    /**
     * Emits through the device event emitter of the application-held instance manager; when no
     * React context exists yet the event is dropped without error.
     */
    fun sendEvent(name: String, params: WritableMap?) {
        val mainApplication = applicationContext as MainApplication
        val reactInstanceManager = mainApplication.reactHolder.reactInstanceManager
        reactInstanceManager.currentReactContext?.let {
            it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(name, params)
        }
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null && intent.data != null) {
            val appCalloutData = intent.data
            if (appCalloutData?.host != null && appCalloutData.host == "appCallout") {
                val params = appCalloutData.query
                InstallReferrerReceiver().onReceive(
                    this,
                    Intent().putExtra("referrer", params)
                )
            }
        }

        val reactInstanceManager = this.reactInstanceManager

        // Without a context the intent is not queued; registering the listener makes
        // onReactContextInitialized handle the activity's intent once the context is ready.
        if (reactInstanceManager.currentReactContext != null) {
            handleNotificationIntent(intent)
        } else {
            reactInstanceManager.addReactInstanceEventListener(this)
        }
    }

    /**
     * The checks run in order and the first match returns, so an intent with both a permission
     * redirect and backup key only opens settings; intents without extras send nothing.
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            val extras = intent.extras
            val action = intent.extras?.get("NotificationAction")

            // Opens this app's system details page so the user can change permissions; no
            // JavaScript event is sent for this case.
            if (intent.extras != null && intent.extras!!.containsKey("NotificationAction") && action!! == "Redirect_to_permission"
            ) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                this.startActivity(intent)
                return
            }

            if (intent.extras != null && intent.extras!!.containsKey("BackupNotificationAction")
            ) {
                sendEvent("BackupNotificationActionEvent", WritableNativeMap())
                return
            }

            // Only the widgetType extra is forwarded; a missing value is put as null.
            if (intent.extras != null && intent.extras!!.containsKey("WIDGET_DEEPLINK_KEY")) {
                val params = WritableNativeMap()
                params.putString("widgetType", extras?.getString("widgetType"))
                params.toString()
                sendEvent("BackupWidgetDeeplinkEvent", params)
                return
            }

            // The generic event carries the intent action, all extras under "notification" and any
            // inline reply text under "results"; if an extra cannot be converted the map is sent
            // without "notification" and the error is logged.
            var params: WritableMap? = null
            if (intent.extras != null) {
                params = Arguments.createMap()
                params.putString("action", intent.action)
                try {
                    val payload = Arguments.makeNativeMap(intent.extras)
                    params.putMap("notification", payload)
                } catch (e: IllegalArgumentException) {
                    BugTracker.getInstance()
                        .log("Notification extras contains non primitive values", e)
                }

                val results = RemoteInput.getResultsFromIntent(intent)
                if (results != null) {
                    val resultsMap = Arguments.makeNativeMap(results)
                    params.putMap("results", resultsMap)
                }
            }

            sendEvent("notifications__notification_opened", params)
        }
    }

    /**
     * Request 99 is the web-protection dialog, whose OK result intent is processed like a new one;
     * request 1 is the Play services dialog and schedules a retry whatever its result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mainApplication = mainApplication
        val phoneNumberPickerPackager = mainApplication.phonePickerPackager
        val synchronossPackage = mainApplication.synchronossPackage
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            handleIntent(data)
        } else if (requestCode == 1) {
            providerInstallPending = true
        }
    }

    /**
     * Compares the first locale's string, such as "en_US", with the stored one; an empty locale
     * list yields null, which still counts as a change from a non-null value.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var newLocale: String? = null
        try {
            newLocale = newConfig.locales.get(0).toString()
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Ignore
        }

        if (!Objects.equals(currentLocale, newLocale)) {
            currentLocale = newLocale

            val reactInstanceManager = this.reactInstanceManager
            Assertions.assertCondition(
                reactInstanceManager.hasStartedCreatingInitialContext(),
                "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call."
            )
            // Rebuilding the context reloads the JavaScript side under the new locale; the
            // assertion requires that initial context creation has already started.
            reactInstanceManager.recreateReactContextInBackground()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        // Passing null means saved view state is not restored, so the activity always starts
        // fresh.
        super.onCreate(null)
        mainApplication = application as MainApplication
        avastPackage = mainApplication.avastPackage
        avastWifiSecurityPackage = mainApplication.avastWifiSecurityPackage
        // The result arrives later through onProviderInstalled or onProviderInstallFailed on this
        // activity.
        ProviderInstaller.installIfNeededAsync(this, this)
        val phoneNumberPickerPackager = mainApplication.phonePickerPackager

        val intent = this.intent
        // On launch the dialog opens and handleIntent still runs on the same intent, unlike
        // onNewIntent, where a URL intent only opens the dialog.
        if (intent != null && intent.hasExtra(URL_KEY)) {
            val intent = this.intent
            val dialogIntent = Intent(this, WebShieldProtectionDialogActivity::class.java)
            dialogIntent.putExtra(URL_KEY, intent.getStringExtra(URL_KEY))
            startActivityForResult(dialogIntent, 99)
        }

        handleIntent(this.intent)

        val config = resources.configuration
        var locale: String? = null
        try {
            locale = config.locales.get(0).toString()
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Ignore
        }
        // Seeds the value onConfigurationChanged compares against.
        currentLocale = locale

        val startTime = ClockProvider.now()
        val content: View = findViewById<View>(android.R.id.content)
        // Returning false cancels each draw, keeping the splash screen up until
        // ClockProvider.now() is at least 2000 past startTime; a pass at 1500 returns false, one
        // at 2000 removes the listener and draws.
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    return if (ClockProvider.now() - startTime >= 2000) {
                        // The content is ready; start drawing.
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        // The content isn't ready; suspend.
                        false
                    }
                }
            }
        )
        ViewCompat.setOnApplyWindowInsetsListener(content, ContentViewCallback(0, content))
    }

    override fun onDestroy() {
        super.onDestroy()
        val reactInstanceManager = this.reactInstanceManager
        // Covers an activity destroyed before the React context arrived, so the instance manager
        // no longer calls back into it.
        reactInstanceManager.removeReactInstanceEventListener(this)
        val phoneNumberPickerPackager = mainApplication.phonePickerPackager
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This override does not call setIntent, so the activity's intent, which deferred handling
        // reads, stays the launch intent.
        if (intent.hasExtra(URL_KEY)) {
            val dialogIntent = Intent(this, WebShieldProtectionDialogActivity::class.java)
            dialogIntent.putExtra(URL_KEY, intent.getStringExtra(URL_KEY))
            startActivityForResult(dialogIntent, 99)
        } else {
            handleIntent(intent)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (providerInstallPending) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        providerInstallPending = false
    }

    companion object {
        private const val URL_KEY = "website_url"

        /**
         * Shared by every instance; JvmField exposes it to Java as a plain static field.
         */
        @JvmField
        var currentLocale: String? = null
    }
}
