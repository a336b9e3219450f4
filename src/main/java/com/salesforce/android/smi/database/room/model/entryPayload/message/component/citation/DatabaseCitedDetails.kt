/*
 * Optional details row of a citation, typed by citedDetailsType.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseCitation::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("parentId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * parentId is both the primary key and the foreign key to the citation id, so a citation has at
 * most one details row, and that row is removed or re-keyed along with it.
 */
data class DatabaseCitedDetails(
    @PrimaryKey
    val parentId: Long,
    val citedDetailsType: CitedDetailsType,
)
