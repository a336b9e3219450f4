/*
 * Holds the terms URL and API key, rendered under the name RemoteSupport.
 */
package com.garvimex.remotesupport

data class RemoteSupportConfig(val termsOfServiceUrl: String, val lmiApiKey: String) {
    override fun toString(): String =
        "RemoteSupport(termsOfServiceUrl=$termsOfServiceUrl, lmiApiKey=$lmiApiKey)"
}
