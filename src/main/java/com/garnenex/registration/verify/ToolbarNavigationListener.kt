package com.garnenex.registration.verify

import android.app.Activity

/** The toolbar's back button: the same step back as the system's. */
class ToolbarNavigationListener(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.onBackPressed()
}
