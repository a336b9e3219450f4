/*
 * Declares the Room DAO for DatabaseSelectInput rows; every operation is inherited from
 * UpsertBaseDao, specialised to that entity.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput

@Dao
internal abstract class SelectInputDao : UpsertBaseDao<DatabaseSelectInput>()
