/*
 * Inline metadata rows of cited details, each holding an optional claim and a cited location
 * offset.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim

/**
 * Rows reference the details' parentId, so they hang off the same citation id; many rows per
 * details are allowed, and the index on parentId serves lookups and cascades.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseCitedDetails::class,
            parentColumns = arrayOf("parentId"),
            childColumns = arrayOf("parentId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["parentId"]),
    ],
)
data class DatabaseCitedInlineMetadata(
    val parentId: Long,
    val claim: CitationClaim?,
    val citedLocationOffset: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
