package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/** Where in the text a citation applies. */
sealed class CitedDetails {
    abstract val citedDetailsType: CitedDetailsType

    data class InlineMetadataCitedDetails(val inlineMetadata: List<CitedInlineMetadata>) : CitedDetails() {
        override val citedDetailsType get() = CitedDetailsType.InlineMetadata
    }
}
