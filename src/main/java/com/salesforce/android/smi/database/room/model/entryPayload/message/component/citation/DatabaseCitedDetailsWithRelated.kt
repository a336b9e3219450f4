/*
 * Read model pairing a details row with every inline metadata row whose parentId equals the
 * details' parentId, which is the citation id.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Embedded
import androidx.room.Relation

internal data class DatabaseCitedDetailsWithRelated(

    @Embedded
    val entity: DatabaseCitedDetails,

    @Relation(
        parentColumn = "parentId",
        entityColumn = "parentId",
    )
    val inlineMetadata: List<DatabaseCitedInlineMetadata>,

)
