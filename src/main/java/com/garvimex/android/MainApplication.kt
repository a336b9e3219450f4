package com.garvimex.android

import android.app.Application
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.garvimex.android.avast.RNAvastPackage
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityPackage
import com.garvimex.android.picker.RNPhoneNumberPickerPackager
import com.garvimex.android.synchronoss.RNSynchronossPackage
import com.garvimex.android.util.bugtracker.BugTracker
import com.garvimex.android.util.bugtracker.BugTrackerInit

/**
 * The app's Application: it owns the React Native host, whose packages make the native modules
 * reachable from JavaScript by their names.
 */
class MainApplication : Application(), ReactApplication {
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
            return packages
        }
    }

    override fun getReactNativeHost(): ReactNativeHost = reactHolder

    override fun onCreate() {
        super.onCreate()
        BugTracker.initializer = BugTrackerInit(this)
    }
}
