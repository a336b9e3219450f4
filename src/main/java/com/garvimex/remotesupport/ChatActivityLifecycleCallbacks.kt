/*
 * Listens to activity lifecycles across the application. When the in-app messaging activity
 * finishes, it calls start on the SessionManager; every other callback does nothing.
 */
package com.garvimex.remotesupport

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garvimex.sdk.support.GarviMexSupport

internal class ChatActivityLifecycleCallbacks(
    private val chatController: SessionManager,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // isFinishing separates a real close from a configuration-change destroy, so rotation does
        // not trigger start. The class name is matched as a case-sensitive substring.
        if (activity.isFinishing && activity.javaClass.name.contains("com.salesforce.android.smi.ui.MessagingInappActivity", false)) {
            // These three SDK exceptions are swallowed; any other exception propagates out of the
            // lifecycle callback.
            try {
                chatController.start()
            } catch (e: GarviMexSupport.FeatureDisabledException) {
            } catch (e: GarviMexSupport.ChatException) {
            } catch (e: GarviMexSupport.UnavailableException) {
            }
        }
    }
}
