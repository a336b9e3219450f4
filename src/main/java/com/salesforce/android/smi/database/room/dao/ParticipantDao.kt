package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

/** Saves [DatabaseParticipant] rows; ParticipantDao_Impl writes them. */
@Dao
internal abstract class ParticipantDao : UpsertBaseDao<DatabaseParticipant>()
