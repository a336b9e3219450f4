package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/** What a citation points to. */
sealed class CitedReference {
    abstract val citedReferenceType: CitedReferenceType

    data class LinkCitedReference(
        val link: CitationLink,
        val label: String? = null,
        val recordId: String? = null,
    ) : CitedReference() {
        override val citedReferenceType get() = CitedReferenceType.Link
    }
}
