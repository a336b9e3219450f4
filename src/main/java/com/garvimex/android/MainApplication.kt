package com.garvimex.android

import com.garnenex.GarneNexApplication
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import androidx.work.Configuration
import com.garvimex.android.avast.RNAvastPackage
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityPackage
import com.garvimex.android.installreferrer.InstallReferrerPackage
import com.garvimex.android.installreferrer.MixpanelInstallReferrer
import com.garvimex.android.intentlauncher.IntentLauncherPackage
import com.garvimex.android.newarchitecture.MainApplicationReactNativeHost
import com.garvimex.android.pgprivacy.RNPGPrivacyPackage
import com.garvimex.android.picker.RNPhoneNumberPickerPackager
import com.garvimex.android.synchronoss.RNSynchronossPackage
import com.garvimex.android.util.bugtracker.BugTracker
import com.garvimex.android.util.bugtracker.BugTrackerInit

/**
 * The app's Application: it owns the React Native host, whose packages make the native modules
 * reachable from JavaScript by their names.
 */
class MainApplication : GarneNexApplication(), ReactApplication, Configuration.Provider {
    @JvmField val phonePickerPackager = RNPhoneNumberPickerPackager()
    @JvmField val synchronossPackage = RNSynchronossPackage()
    @JvmField val avastPackage = RNAvastPackage()
    @JvmField val avastWifiSecurityPackage = RNAvastWifiSecurityPackage()

    val reactHolder: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> {
            // The generated list first (libraries), then the app's own packages.
            val packages = PackageList(this).packages
            packages.add(phonePickerPackager)
            packages.add(synchronossPackage)
            packages.add(avastPackage)
            packages.add(avastWifiSecurityPackage)
            packages.add(InstallReferrerPackage())
            packages.add(IntentLauncherPackage())
            packages.add(RNPGPrivacyPackage())
            packages.add(GarviMexPackage())
            return packages
        }
    }

    /** The new-architecture host; it needs React Native's native libraries, which this build lacks. */
    val newArchitectureNativeHost: ReactNativeHost by lazy { object : MainApplicationReactNativeHost() {} }

    // WorkManager starts on first use with this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun getReactNativeHost(): ReactNativeHost = reactHolder

    override fun onCreate() {
        super.onCreate()
        BugTracker.initializer = BugTrackerInit(this)
        MixpanelInstallReferrer.captureInstallReferrer(this)
    }
}
