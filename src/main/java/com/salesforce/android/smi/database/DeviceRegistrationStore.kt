package com.salesforce.android.smi.database

interface DeviceRegistrationStore {

    /**
     * The empty companion gives extension functions a DeviceRegistrationStore.Companion receiver.
     */
    companion object
}
