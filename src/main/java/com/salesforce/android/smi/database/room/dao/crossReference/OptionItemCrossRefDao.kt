package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef

/** Saves [DatabaseOptionItemCrossRef] rows; OptionItemCrossRefDao_Impl writes them. */
@Dao
internal abstract class OptionItemCrossRefDao : UpsertBaseDao<DatabaseOptionItemCrossRef>()
