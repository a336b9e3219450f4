package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

/** Saves [DatabaseEntries] rows; EntriesDao_Impl writes them. */
@Dao
internal abstract class EntriesDao : UpsertBaseDao<DatabaseEntries>()
