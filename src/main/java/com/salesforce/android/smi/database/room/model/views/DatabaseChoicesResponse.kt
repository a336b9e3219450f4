package com.salesforce.android.smi.database.room.model.views

import androidx.room.DatabaseView

/**
 * An option chosen in a choices response, with the entry of the message it answers.
 */
@DatabaseView(
    value = """SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef
        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId
            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId

                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier"""
)
data class DatabaseChoicesResponse(
    val entryId: String,
    val optionId: String,
    val originalEntryId: String,
)
