/*
 * Loads conversation entries from a remote source page by page for the Android Paging library.
 * Paging calls load with a load type and the pages loaded so far. From these, load takes an anchor
 * timestamp and a count. fetchEntries then picks a query direction, calls entryFetcher, and passes
 * any entries it gets to resultHandler. The fetch outcome becomes a Success, end-of-pagination or
 * Error result for Paging.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * entryFetcher receives the conversation id, an entry count, an anchor timestamp (null for
 * refresh) and a direction. resultHandler receives the fetched entries before load returns.
 */
@OptIn(ExperimentalPagingApi::class)
internal class ConversationEntryRemoteMediator(
    private val conversationId: UUID,
    private val entryFetcher: suspend (UUID, Int, Long?, QueryDirection) -> Result<List<ConversationEntry>>,
    private val resultHandler: suspend (List<ConversationEntry>) -> Unit,
) : RemoteMediator<Int, DatabaseConversationEntryWithRelated>() {

    companion object {
        private val LOG_TAG = ConversationEntryRemoteMediator::class.java.name
    }

    private val logger = Logger.getLogger(LOG_TAG)

    /**
     * With this action, Paging does not start a remote refresh when paging begins. A REFRESH load
     * happens only when a refresh is triggered later.
     */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.SKIP_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, DatabaseConversationEntryWithRelated>
    ): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")
        // The anchor is the timestamp of the first loaded item whose unknownEntry is null. Items
        // with an unknown entry are skipped. If no such item exists, the anchor is null, just as
        // for REFRESH.
        val timestamp: Long? = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> state.pages.firstNotNullOfOrNull { page ->
                page.data.firstOrNull { it.unknownEntry == null }
            }?.conversationEntry?.timestamp

            LoadType.APPEND -> {
                // Search from the last loaded page and entry backwards.
                state.pages.asReversed().firstNotNullOfOrNull { page ->
                    page.data.asReversed().firstOrNull { it.unknownEntry == null }
                }?.conversationEntry?.timestamp
            }
        }
        // This is an entry count, not a page index. For example, with pageSize 20 and
        // initialLoadSize 60, a refresh asks for 60 entries and each prepend or append asks for
        // 20.
        val pageNumber = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> state.config.pageSize
        }
        return fetchEntries(timestamp, pageNumber, loadType)
    }

    suspend fun fetchEntries(
        timestamp: Long?,
        pageNumber: Int,
        loadType: LoadType,
    ): MediatorResult {
        return try {
            // Append and refresh both query Descending from the anchor, and prepend queries
            // Ascending.
            val queryDirection = when (loadType) {
                LoadType.APPEND -> QueryDirection.Descending
                LoadType.REFRESH -> QueryDirection.Descending
                LoadType.PREPEND -> QueryDirection.Ascending
            }
            logger.log(
                Level.INFO,
                "Querying entries - conversationId: $conversationId | " +
                        "timestamp: $timestamp | direction $queryDirection"
            )

            val result = entryFetcher.invoke(
                conversationId,
                pageNumber,
                timestamp,
                queryDirection
            )

            when (result) {
                is Result.Success -> {
                    // If a Success carries an empty list, first() throws, and the catch below
                    // turns the load into an Error result.
                    logger
                        .log(
                        Level.INFO,
                        "Query Success response: entries found - ${result.data.size} | " +
                            "start: ${result.data.first().timestamp} | " +
                            "end: ${result.data.last().timestamp}"
                    )
                    // The handler is awaited before Success is returned, so Paging sees success
                    // only after the handler has finished.
                    resultHandler.invoke(result.data)
                    // Only an Empty response marks the end of pagination in this direction.
                    MediatorResult.Success(
                        endOfPaginationReached = false,
                    )
                }
                Result.Empty -> {
                    logger.log(
                        Level.INFO, "Query Empty response"
                    )
                    MediatorResult.Success(
                        endOfPaginationReached = true,
                    )
                }
                is Result.Error -> {
                    logger.log(Level.WARNING, "Query Error response: ${result.exception.message}")
                    MediatorResult.Error(
                        throwable = result.exception,
                    )
                }
                else -> {
                    // This branch covers any other Result subtype. The also block logs the error's
                    // message.
                    MediatorResult.Error(Exception("Query unknown response"))
                        .also {
                            logger.log(Level.WARNING, (it as MediatorResult.Error).throwable.message)
                        }
                }
            }
        } catch (exception: Exception) {
            // Any exception thrown by the fetcher, the handler or the logging is returned as an
            // Error result instead of propagating.
            logger.log(Level.WARNING, "MediatorError: ${exception.message}")
            MediatorResult.Error(exception)
        }
    }

}
