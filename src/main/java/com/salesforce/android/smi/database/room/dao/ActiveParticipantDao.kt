package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao

/** Declares no queries: the active participants are read through their view. */
@Dao
internal abstract class ActiveParticipantDao
