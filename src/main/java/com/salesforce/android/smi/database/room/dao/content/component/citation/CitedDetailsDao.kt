package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails

/** Saves [DatabaseCitedDetails] rows; CitedDetailsDao_Impl writes them. */
@Dao
internal abstract class CitedDetailsDao : UpsertBaseDao<DatabaseCitedDetails>()
