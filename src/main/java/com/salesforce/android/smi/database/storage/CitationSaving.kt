package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.asEntity
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent

/**
 * Saves citations from citation content into the local database.
 * Each citation is related to an entry via [entryId] and includes
 * the reference, details, and inline metadata if available.
 */
internal suspend fun InternalConversationEntryStore.saveCitations(
    content: CitationContent,
    entryId: String
) {
    content.citations.forEach { citation ->
        val citationsResult = citation.asEntity(entryId) {
            // The citation row itself is saved through this callback inside asEntity.
            database.citationDao().save(it)
        }

        with(citationsResult) {
            database.citedReferenceDao().save(citedReference)

            // Details and inline metadata are saved only when present; otherwise only the
            // reference is stored.
            citedDetails?.let {
                database.citedDetailsDao().save(it.entity)
                database.citedInlineMetadataDao().saveAll(it.inlineMetadata)
            }
        }
    }
}
