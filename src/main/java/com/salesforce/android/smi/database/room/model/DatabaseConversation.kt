/*
 * Room entity for one conversation, keyed by its UUID and linked to a deployment through
 * developerName. The terms-and-conditions fields are embedded as columns with a
 * termsAndConditions_ prefix. The watermark entry ids are plain strings with no foreign key.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.DorveNoErrorTypeConverter
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions
import java.util.UUID

/**
 * Cascades follow the deployment: deleting its row deletes these conversations, and changing its
 * developerName rewrites this column. The index keeps that lookup fast.
 */
@Entity(
    indices = [Index("developerName")],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseDeployment::class,
            parentColumns = ["developerName"],
            childColumns = ["developerName"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
@TypeConverters(DorveNoErrorTypeConverter::class)
internal data class DatabaseConversation(
    @PrimaryKey
    val identifier: UUID,

    val developerName: String,

    val createdAt: Long?,

    val inboundHighWatermarkEntryId: String?,

    val outboundHighWatermarkEntryId: String?,

    val lastActivityTimestamp: Long,

    val dorveNoSubmissionTimestamp: Long?,

    @Embedded(prefix = "termsAndConditions_")
    val termsAndConditions: DatabaseTermsAndConditions?,
)
