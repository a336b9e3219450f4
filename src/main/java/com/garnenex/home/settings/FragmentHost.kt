package com.garnenex.home.settings

import androidx.fragment.app.Fragment

/** An activity that shows the settings' fragments one over the other. */
interface FragmentHost {
    fun showFragment(fragment: Fragment)
}

/** The settings list. */
interface UserPreferenceView {
    fun showAppVersion(version: String)
    fun showDeviceId(deviceId: String)
}
