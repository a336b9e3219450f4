package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

/** Saves [DatabaseRecordResult] rows; FormRecordResultDao_Impl writes them. */
@Dao
internal abstract class FormRecordResultDao : UpsertBaseDao<DatabaseRecordResult>()
