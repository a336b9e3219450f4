package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

/** Saves [DatabaseRoutingWorkResult] rows; RoutingWorkResultDao_Impl writes them. */
@Dao
internal abstract class RoutingWorkResultDao : UpsertBaseDao<DatabaseRoutingWorkResult>()
