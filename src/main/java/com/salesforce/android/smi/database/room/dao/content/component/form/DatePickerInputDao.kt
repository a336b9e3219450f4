/*
 * Declares the Room DAO for date-picker form inputs, inheriting all its upsert behaviour from
 * UpsertBaseDao with no added members.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput

@Dao
internal abstract class DatePickerInputDao : UpsertBaseDao<DatabaseInput.DatabaseDatePickerInput>()
