package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao

/** Saves [DatabaseChoiceListCrossRef] rows; ChoiceListCrossRefDao_Impl writes them. */
@Dao
internal abstract class ChoiceListCrossRefDao : UpsertBaseDao<DatabaseChoiceListCrossRef>()
