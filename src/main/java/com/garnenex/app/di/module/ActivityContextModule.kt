package com.garnenex.app.di.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/** The activity that a screen's subcomponent works in. */
@Module
class ActivityContextModule(private val activity: Activity) {
    @Provides
    fun activity(): Activity = activity
}
