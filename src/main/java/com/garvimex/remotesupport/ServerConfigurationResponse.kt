/*
 * Result of one configuration request: the parsed body, which may be null, plus the HTTP status.
 * toString labels the body "config".
 */
package com.garvimex.remotesupport

import com.garvimex.sdk.support.core.configuration.Configuration

internal data class ServerConfigurationResponse(
    val configuration: Configuration?,
    val responseCode: Int
) {
    override fun toString(): String =
        "ServerConfigurationResponse(config=$configuration, responseCode=$responseCode)"
}
