/*
 * Holds an app id and API key together as one immutable value.
 */
package com.garnenex.lean.intercom.data.model

data class IntercomCredentials(
    val appId: String,
    val apiKey: String
)
