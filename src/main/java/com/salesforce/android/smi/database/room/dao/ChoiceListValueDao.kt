package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue

/** Saves [DatabaseChoiceListValue] rows; ChoiceListValueDao_Impl writes them. */
@Dao
internal abstract class ChoiceListValueDao : UpsertBaseDao<DatabaseChoiceListValue>()
