/*
 * Models the three kinds of support a user can open, each subclass holding its own payload and
 * reporting a fixed Type for callers to branch on.
 */
package com.garnenex.support.data.model

sealed class SupportOption {

    abstract val type: Type

    enum class Type {
        DEVICE,
        POLICY,
        CARRIER
    }

    data class Device(val support: Support) : SupportOption() {
        override val type = Type.DEVICE
    }

    data class Policy(val phoneNumber: String) : SupportOption() {
        override val type = Type.POLICY
    }

    data class Carrier(val carrierInfo: CarrierInfo) : SupportOption() {
        override val type: Type = Type.CARRIER
    }
}
