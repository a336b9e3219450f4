/*
 * Wraps a stream of database pages in a successful Result. Each row is turned into a
 * ConversationEntry as its page loads, and every row gets the same lower and upper watermark.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.PagingData
import androidx.paging.map

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

internal fun toSuccessPagingData(
    pagingData: PagingData<DatabaseConversationEntryWithRelated>,
    lowerWatermark: Long?,
    upperWatermark: Long?,
): Result.Success<PagingData<ConversationEntry>> =
    Result.Success(pagingData.map { mapEntryWithWatermarks(it, lowerWatermark, upperWatermark) })
