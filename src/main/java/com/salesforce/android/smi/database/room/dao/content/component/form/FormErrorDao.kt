package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError

/** Saves [DatabaseFormError] rows; FormErrorDao_Impl writes them. */
@Dao
internal abstract class FormErrorDao : UpsertBaseDao<DatabaseFormError>()
