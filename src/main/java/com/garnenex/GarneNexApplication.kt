/*
 * Boots the app process: it sets up ThreeTen time-zone data and settings, builds the Dagger
 * component and injects this class, and resumes a session when a token is stored. It then
 * registers the RescueSDK lifecycle reporter and creates the notification channels. Analytics
 * registration and the launch event run only in the main process, found by comparing the process
 * name with the package name. The component is kept in a companion field so other code can reach
 * it through requireDependencies.
 */
package com.garnenex

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.jakewharton.threetenabp.AndroidThreeTen
import com.mivilin.rescuesdk.api.RescueSDK
import com.garnenex.base.di.AppModule
import com.garnenex.base.di.ApplicationComponent
import com.garnenex.base.di.DaggerApplicationComponent
import com.garnenex.core.account.AccountInfoGateway
import com.garnenex.core.session.SessionManager
import com.garnenex.lean.EventsTracker
import com.garnenex.lean.data.model.Analytic
import com.garnenex.lean.intercom.domain.RegisterWithIntercomUseCase
import com.garnenex.lean.mixpanel.domain.RegisterWithMixpanelUseCase
import com.garnenex.notification.channel.NotificationChannels
import com.garnenex.setting.SettingsInitializer
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * {@link Application} class for the Mobile Defense app.
 */
open class GarneNexApplication : MultiDexApplication() {

    @Inject
    lateinit var accountInfoGateway: AccountInfoGateway

    @Inject
    lateinit var registerWithMixpanelUseCase: RegisterWithMixpanelUseCase

    @Inject
    lateinit var registerWithIntercomUseCase: RegisterWithIntercomUseCase

    @Inject
    lateinit var eventsTracker: EventsTracker

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        SettingsInitializer.initialize(this)

        // The component must be assigned before inject runs, and inject must run before any of the
        // lateinit fields are read below.
        dependencies = DaggerApplicationComponent.builder()
            .appModule(AppModule(this))
            .build()
        requireDependencies().inject(this)

        // When no token is stored, no session is started.
        accountInfoGateway.token()?.let {
            SessionManager.instance().start(this, it)
        }

        RescueSDK.initializeLifecycleReporter(this)
        NotificationChannels.create(this)
            .createAll()

        // Only the main process registers with the analytics services
        if (packageName == determineOwnProcessName()) {
            // Blocks the main thread until Intercom registration finishes, so it completes before
            // Mixpanel registration begins.
            runBlocking {
                registerWithIntercomUseCase.run()
            }
            registerWithMixpanelUseCase.run()

            eventsTracker.track(
                Analytic.Builder()
                    .withEvent(Analytic.Event.APPLICATION_LAUNCHED)
                    .build()
            )
        }
    }

    /**
     * Returns null when the process can't be found, so the package name comparison in onCreate
     * fails and analytics is skipped.
     */
    private fun determineOwnProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        // Before API 28, scans the running processes for the entry whose pid matches this process.
        val ownPid = Process.myPid()
        val manager = getSystemService(ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == ownPid }?.processName
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {
        private lateinit var dependencies: ApplicationComponent

        /**
         * Returns the application-level Dagger component. Throws if called before onCreate.
         */
        @JvmStatic
        fun requireDependencies(): ApplicationComponent = dependencies
    }
}
