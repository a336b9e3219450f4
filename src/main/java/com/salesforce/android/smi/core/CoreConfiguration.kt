package com.salesforce.android.smi.core

import java.net.URL

/** The plain [Configuration]; two are equal when every setting is. */
data class CoreConfiguration(
    override val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
    override val isUserVerificationRequired: Boolean = false,
    override val remoteLocaleMap: Map<String, String> = emptyMap(),
) : Configuration {
    /** The settings of any [Configuration], as a plain one. */
    constructor(configuration: Configuration) : this(
        configuration.serviceAPI,
        configuration.organizationId,
        configuration.developerName,
        configuration.isUserVerificationRequired,
        configuration.remoteLocaleMap,
    )

    /** Compared by the service address's text, so no host is looked up. */
    override fun equals(other: Any?): Boolean = other is CoreConfiguration &&
        serviceAPI.toString() == other.serviceAPI.toString() && organizationId == other.organizationId &&
        developerName == other.developerName && isUserVerificationRequired == other.isUserVerificationRequired &&
        remoteLocaleMap == other.remoteLocaleMap

    override fun hashCode(): Int = listOf(serviceAPI.toString(), organizationId, developerName, isUserVerificationRequired, remoteLocaleMap).hashCode()
}
