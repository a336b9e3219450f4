package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/** Saves [DatabaseMessage] rows; MessageDao_Impl writes them. */
@Dao
internal abstract class MessageDao : UpsertBaseDao<DatabaseMessage>()
