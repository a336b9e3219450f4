package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators

/**
 * This class provides types for ProgressIndicators.
 *
 */
public enum class ProgressIndicatorType {
    /**
     * This represents a progress update indicator.
     */
    ProgressUpdateIndicator,

    /**
     * This class represents the unknown type.
     */
    Unknown;
}
