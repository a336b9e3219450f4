/*
 * Declares a javax.inject qualifier, kept at runtime, that tells apart bindings sharing one type.
 */
package com.garnenex.network.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class AppInstall
