package com.garnenex.common.di.module

/** The activity module of app.di.module, under the name the protection and claims screens import. */
typealias ActivityContextModule = com.garnenex.app.di.module.ActivityContextModule
