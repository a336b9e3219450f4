/*
 * A JSON-serializable progress indicator pairing a text message with an indicator type and a
 * timestamp; Moshi generates its adapter.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ProgressIndicatorFormat
import com.squareup.moshi.JsonClass

/**
 * This class provides progress indicator components.
 */
@JsonClass(
    generateAdapter = true
)
/**
 * The generated adapter reads and writes all three constructor properties.
 */
public data class ProgressIndicator(
    public val progressMessage: ProgressIndicatorFormat.Text,
    public val indicatorType: ProgressIndicatorType,
    public val timestamp: Long,
)
