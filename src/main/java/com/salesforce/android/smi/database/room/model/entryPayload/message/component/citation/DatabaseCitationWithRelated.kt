/*
 * Room read model that loads a citation row together with its reference and optional details,
 * joining both on the citation's id to their parentId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Embedded
import androidx.room.Relation

internal data class DatabaseCitationWithRelated(

    @Embedded
    val entity: DatabaseCitation,

    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
    )
    val citedReference: DatabaseCitedReference,

    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = DatabaseCitedDetails::class,
    )
    val citedDetails: DatabaseCitedDetailsWithRelated?,

)
