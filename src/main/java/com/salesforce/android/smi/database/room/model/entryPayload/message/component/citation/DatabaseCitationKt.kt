/*
 * Turns a network-layer citation into the tree of Room rows used to store it. The citation row is
 * inserted first through the supplied callback, because the row id it returns becomes the parentId
 * of every child row. The reference, details and inline metadata rows are only built here and
 * returned for the caller to insert.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference

internal suspend fun Citation.asEntity(
    parentEntryId: String,
    insert: suspend (DatabaseCitation) -> Long,
): DatabaseCitationWithRelated {
    // The row is built with the default id 0 and handed to insert; the returned id goes into a
    // fresh copy, since the fields are read-only.
    val entity = DatabaseCitation(parentEntryId).run {
        val id = insert(this)

        DatabaseCitation(
            parentEntryId = parentEntryId,
            id = id,
        )
    }

    return DatabaseCitationWithRelated(
        entity = entity,
        citedReference = citedReference.run {
            // For example, if insert returns 7, the reference, the details and each metadata entry
            // all get parentId 7; a null citedDetails yields no details.
            when (this) {
                is CitedReference.LinkCitedReference -> DatabaseCitedReference(
                    parentId = entity.id,
                    citedReferenceType = citedReferenceType,
                    url = link.url,
                    recordId = recordId,
                    label = label,
                )
            }
        },
        citedDetails = citedDetails?.let { citedDetails ->
            when (citedDetails) {
                is CitedDetails.InlineMetadataCitedDetails -> DatabaseCitedDetailsWithRelated(
                    entity = DatabaseCitedDetails(
                        parentId = entity.id,
                        citedDetailsType = citedDetails.citedDetailsType,
                    ),
                    inlineMetadata = citedDetails.inlineMetadata.map { inlineMetadata ->
                        DatabaseCitedInlineMetadata(
                            parentId = entity.id,
                            claim = inlineMetadata.claim,
                            citedLocationOffset = inlineMetadata.citedLocationOffset,
                        )
                    },
                )
            }
        },
    )
}
