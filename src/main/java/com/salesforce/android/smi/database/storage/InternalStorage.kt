/*
 * Exposes the authorization and device registration stores, both built on the application context
 * rather than on the context the caller passed in.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context

import com.salesforce.android.smi.database.Storage
import com.salesforce.android.smi.network.data.model.Device

/**
 * Manages the various internal data persisted to disk
 */
internal class InternalStorage(
    context: Context
) : Storage {

    private val appContext = context.applicationContext

    override val authorizationStore = InternalAuthorizationStore(appContext)
    /**
     * The device is fetched from the same application context and supplies the device id that the
     * registration store puts in any token it creates.
     */
    override val deviceRegistrationStore = InternalDeviceRegistrationStore(appContext, Device.getInstance(appContext))
}
