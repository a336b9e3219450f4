/*
 * Groups the authorization and device registration stores in one interface.
 */
package com.salesforce.android.smi.database

internal interface Storage {
    val authorizationStore: AuthorizationStore

    val deviceRegistrationStore: DeviceRegistrationStore


    companion object
}
