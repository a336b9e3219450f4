/*
 * Pairs a primary text with an optional secondary text. The companion helpers build an instance
 * from the primary text alone.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

/**
 * A wrapper for primary and (optional) secondary [String]s.
 */
public data class SMIStringResource(
    val primaryText: String,
    val secondaryText: String?
) {
    public companion object {
        public fun String.fromPrimaryText(): SMIStringResource =
            SMIStringResource(
                primaryText = this,
                secondaryText = null
            )

        /**
         * Renamed for the JVM because the extension above compiles to the same static signature.
         */
        @JvmName("fromText")
        public fun fromPrimaryText(text: String): SMIStringResource = text.fromPrimaryText()
    }
}
