/*
 * Converts one database entry and its related rows into a ConversationEntry, passing both
 * watermarks to the mapper unchanged, even when null.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.mapper.mapToCoreConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal fun mapEntryWithWatermarks(
    input: DatabaseConversationEntryWithRelated,
    lowerWatermark: Long?,
    upperWatermark: Long?,
): ConversationEntry = input.mapToCoreConversationEntry(lowerWatermark, upperWatermark)
