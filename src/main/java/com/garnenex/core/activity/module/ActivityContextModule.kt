package com.garnenex.core.activity.module

/** The activity module of app.di.module, under the name the claim status page imports. */
typealias ActivityContextModule = com.garnenex.app.di.module.ActivityContextModule
