/*
 * Pairs a Configuration with a hash identifier string in one immutable value.
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.core.configuration.Configuration

internal data class CachedConfiguration(
    val configuration: Configuration,
    val hashId: String
)
