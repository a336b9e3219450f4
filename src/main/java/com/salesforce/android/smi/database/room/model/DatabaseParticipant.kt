package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * subject is the key, so participants sharing a display name keep their own rows.
 */
@Entity
internal data class DatabaseParticipant(
    @PrimaryKey
    val subject: String,

    val isLocal: Boolean,

    val app: String?,

    val role: String?,

    val context: String?,

    val displayName: String
)
