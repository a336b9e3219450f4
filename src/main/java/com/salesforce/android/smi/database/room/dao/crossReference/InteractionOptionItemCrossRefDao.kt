package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef

/** Saves [DatabaseItemWithInteractionsCrossRef] rows; InteractionOptionItemCrossRefDao_Impl writes them. */
@Dao
internal abstract class InteractionOptionItemCrossRefDao : UpsertBaseDao<DatabaseItemWithInteractionsCrossRef>()
