package com.salesforce.android.smi.core

import java.net.URL

/**
 * Where the messaging service is and which deployment of it the app talks to.
 */
interface Configuration {
    val serviceAPI: URL
    val organizationId: String
    val developerName: String
    val isUserVerificationRequired: Boolean
    val remoteLocaleMap: Map<String, String>
}
