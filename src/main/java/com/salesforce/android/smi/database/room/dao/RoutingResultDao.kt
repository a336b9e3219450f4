package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult

/** Saves [DatabaseRoutingResult] rows; RoutingResultDao_Impl writes them. */
@Dao
internal abstract class RoutingResultDao : UpsertBaseDao<DatabaseRoutingResult>()
