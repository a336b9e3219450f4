package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference

/** Saves [DatabaseCitedReference] rows; CitedReferenceDao_Impl writes them. */
@Dao
internal abstract class CitedReferenceDao : UpsertBaseDao<DatabaseCitedReference>()
