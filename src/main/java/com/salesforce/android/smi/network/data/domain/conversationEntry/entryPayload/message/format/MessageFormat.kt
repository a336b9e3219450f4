package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

/** The content of a message; [formatType] names its kind. */
sealed interface MessageFormat {
    val formatType: FormatType

    /** The kind names of the formats, one enum per format family. */
    sealed interface FormatType {
        /** Looks up an enum constant by name, giving null rather than throwing for an unknown one. */
        interface EnumValueTypeHelper<T> {
            fun enumValueOfOrNull(name: String): T?
        }
    }
}
