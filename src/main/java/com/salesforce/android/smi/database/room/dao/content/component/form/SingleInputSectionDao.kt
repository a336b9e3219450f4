package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection

/** Saves [DatabaseSingleInputSection] rows; SingleInputSectionDao_Impl writes them. */
@Dao
internal abstract class SingleInputSectionDao : UpsertBaseDao<DatabaseSingleInputSection>()
