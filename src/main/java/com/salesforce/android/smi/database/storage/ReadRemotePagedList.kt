/*
 * Builds a flow of paged conversation entries that reads pages from the database, fetches more
 * through a remote mediator and tags each entry with two watermarks. Pages and both watermark
 * streams are combined, so a change in any of them re-maps the latest pages. A failure ends the
 * stream with one error result.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.ConversationEntryStore
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

import java.util.UUID

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

@OptIn(ExperimentalPagingApi::class)
internal fun InternalConversationEntryStore.readRemotePagedList(
    conversationId: UUID,
    entryFetcher: ConversationEntryStore.EntryFetcher,
) = flow {
    val store = this@readRemotePagedList.conversationStore
    // The scope comes from the collector's context, so cached pages live only while this flow is
    // collected.
    val coroutineScope = CoroutineScope(coroutineContext)

    // The first load of 30 is three pages of 10, and another page is requested within 20 items of
    // a loaded edge. Fetched entries are stored through saveEntries, and pages are always read
    // back from the DAO.
    val paging = Pager(
        config = PagingConfig(
            pageSize = 10,
            enablePlaceholders = true,
            prefetchDistance = 20,
            initialLoadSize = 30,
        ),
        remoteMediator = ConversationEntryRemoteMediator(
            conversationId = conversationId,
            entryFetcher = entryFetcher,
            resultHandler = { saveEntries(it) },
        ),
        pagingSourceFactory = { database.conversationEntryDao().readPagedList(conversationId) },
    ).flow.cachedIn(coroutineScope)

    val outboundWatermarkFlow = with(store) { database.conversationDao()
        .observeConversationEntries(
            conversationId,
            Long.MAX_VALUE,
            requiresReconnect = false,
        )
        .readOutboundWatermarkAsFlow() }

    val inboundWatermarkFlow = with(store) { database.conversationDao()
        .observeConversationEntries(
            conversationId,
            Long.MAX_VALUE,
            requiresReconnect = false,
        )
        .readInboundWatermarkAsFlow() }

    // The outbound watermark becomes the lower bound and the inbound one the upper. Nothing is
    // emitted until all three flows have emitted.
    val successPagedList: Flow<Result<PagingData<ConversationEntry>>> =
        combine(
            flow = paging,
            flow2 = outboundWatermarkFlow,
            flow3 = inboundWatermarkFlow,
            transform = { pagedData, outboundWatermark, inboundWatermark ->
                toSuccessPagingData(pagedData, outboundWatermark, inboundWatermark)
            },
        ).catch { failure -> emit(reportFlowFailure(failure)) }

    emitAll(successPagedList)
}
