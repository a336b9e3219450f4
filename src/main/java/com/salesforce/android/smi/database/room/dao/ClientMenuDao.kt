/*
 * Declares a Room DAO with a single upsert that inserts a participant menu row or updates it when
 * one already exists.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Upsert

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu

@Dao
internal abstract class ClientMenuDao {

    @Upsert
    abstract suspend fun upsertMenu(menu: DatabaseParticipantMenu)
}
