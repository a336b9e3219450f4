package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel

/** Saves [DatabaseCarousel] rows; CarouselDao_Impl writes them. */
@Dao
internal abstract class CarouselDao : UpsertBaseDao<DatabaseCarousel>()
