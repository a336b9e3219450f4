package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * displayName is the key, so participants sharing a display name map to one row.
 */
@Entity
internal data class DatabaseParticipant(
    val subject: String,

    val isLocal: Boolean,

    val app: String?,

    val role: String?,

    val context: String?,

    @PrimaryKey
    val displayName: String
)
