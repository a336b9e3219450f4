/*
 * Maps device registration state to integer codes, 0 for unregistered and 1 for registered; Moshi
 * generates no adapter for it.
 */
package com.salesforce.android.smi.network.data.model

import com.squareup.moshi.JsonClass
import kotlin.enums.EnumEntries

@JsonClass(generateAdapter = false)
internal enum class DeviceRegistrationStatus(val value: Int) {
    Unregistered(0),
    Registered(1),
    ;

    public companion object {
        private val values: EnumEntries<DeviceRegistrationStatus> = entries
    }
}
