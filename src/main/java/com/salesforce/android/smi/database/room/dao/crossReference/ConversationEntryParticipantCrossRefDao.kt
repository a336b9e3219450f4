package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef

/** Saves [DatabaseConversationEntryParticipantCrossRef] rows; ConversationEntryParticipantCrossRefDao_Impl writes them. */
@Dao
internal abstract class ConversationEntryParticipantCrossRefDao : UpsertBaseDao<DatabaseConversationEntryParticipantCrossRef?>()
