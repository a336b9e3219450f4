/*
 * Holds one participant whose fields Room reads as embedded columns.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded

internal data class DatabaseParticipantWithRelated(
    @Embedded val participant: DatabaseParticipant,
)
