package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Enum representing the possible routing types.
 *
 * @property value The string value associated with each routing type.
 */
enum class RoutingType(val value: String) {
    /**
     * Represents the initial routing type.
     */
    Initial("Initial"),

    /**
     * Represents the transfer routing type.
     */
    Transfer("Transfer"),

    /**
     * Represents the conference routing type.
     */
    Conference("Conference"),

    /**
     * Represents the unknown routing type.
     */
    Unknown("Unknown")
}
