package com.garnenex.core.support.di

typealias SupportModule = com.garnenex.feature.support.di.SupportModule
