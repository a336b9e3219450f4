package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem

/** Saves [DatabaseOptionItem] rows; OptionItemDao_Impl writes them. */
@Dao
internal abstract class OptionItemDao : UpsertBaseDao<DatabaseOptionItem>()
