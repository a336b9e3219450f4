package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry

/** Saves [DatabaseUnknownEntry] rows; UnknownEntryDao_Impl writes them. */
@Dao
internal abstract class UnknownEntryDao : UpsertBaseDao<DatabaseUnknownEntry>()
