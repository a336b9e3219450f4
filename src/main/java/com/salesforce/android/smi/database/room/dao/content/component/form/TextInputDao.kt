/*
 * Declares the Room DAO for DatabaseTextInput rows, with its operations taken from UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput

@Dao
internal abstract class TextInputDao : UpsertBaseDao<DatabaseInput.DatabaseTextInput>()
