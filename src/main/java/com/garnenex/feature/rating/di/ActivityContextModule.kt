package com.garnenex.feature.rating.di

typealias ActivityContextModule = com.garnenex.app.di.module.ActivityContextModule
