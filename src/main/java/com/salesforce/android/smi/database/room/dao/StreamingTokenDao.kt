package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken

/** Saves [DatabaseStreamingToken] rows; StreamingTokenDao_Impl writes them. */
@Dao
internal abstract class StreamingTokenDao : UpsertBaseDao<DatabaseStreamingToken>()
