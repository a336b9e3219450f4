/*
 * Immutable value holding an app's name, its link and its store link.
 */
package com.garvimex.remotesupport

internal data class AppCallout(
    val appName: String,
    val appUrl: String,
    val appStoreUrl: String
)
