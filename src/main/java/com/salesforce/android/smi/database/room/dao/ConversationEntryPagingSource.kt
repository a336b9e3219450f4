/*
 * Pages the conversation feed. LimitOffsetPagingSource builds each page's limited query, and
 * convertRows hands it to readEntriesWithRelated, which reads the entry rows, seeds one map per
 * relation with each row's key, lets the DAO loaders fill those maps, and then joins each row with
 * its values. The init block adds an observer on the same tables so that a write to any of them
 * invalidates this source, and the invalidated callback removes that observer again. readEntry
 * maps the current statement row to a DatabaseConversationEntry by looking up columns by name.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.convertByteToUUID
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

/**
 * tables names the tables whose changes make this source stale; the same names go to the base
 * class and to the extra observer.
 */
internal class ConversationEntryPagingSource(
    sourceQuery: RoomRawQuery,
    private val `dao`: ConversationEntryDao_Impl,
    db: RoomDatabase,
    vararg tables: String,
) : LimitOffsetPagingSource<DatabaseConversationEntryWithRelated>(sourceQuery, db, *tables) {
    init {
        // Room's own watch of the tables starts late and drops what is written while the first
        // page is read (an entry's Sending -> Error while the feed reloads for its insert, which
        // stayed Sending on screen); this source watches its tables from its creation.
        val observer = object : InvalidationTracker.Observer(tables) {
            // invalidate marks this source stale so the pager creates a fresh source and reloads
            // from it.
            override fun onInvalidated(tables: Set<String>) = invalidate()
        }
        db.invalidationTracker.addObserver(observer)
        // The callback unregisters the observer so the tracker stops holding this dead source;
        // each new source registers its own.
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /**
     * Reads one page of entries with each entry's sender, payload rows and related rows, in one
     * read on the database.
     */
    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<DatabaseConversationEntryWithRelated> =
        performSuspending(db, true, true) { connection -> dao.readEntriesWithRelated(connection, limitOffsetQuery) }
}

/**
 * Runs [query] over DatabaseConversationEntry and loads each entry's sender, payload rows and
 * related rows through this DAO's loaders.
 */
internal fun ConversationEntryDao_Impl.readEntriesWithRelated(connection: SQLiteConnection, query: RoomRawQuery): List<DatabaseConversationEntryWithRelated> {
    val rows = mutableListOf<DatabaseConversationEntry>()
    // use closes the statement even if binding or stepping throws.
    connection.prepare(query.sql).use { statement ->
        query.getBindingFunction().invoke(statement)
        // All rows are read into memory first, so the loaders below run only after this statement
        // is closed.
        while (statement.step()) rows.add(readEntry(statement))
    }
    // Each map gets one key per row and is filled in place by the matching loader. Most relations
    // are keyed by entryId, but replies and streaming tokens are keyed by identifier.
    val senders = ArrayMap<String, DatabaseParticipant?>()
    val messages = ArrayMap<String, DatabaseMessageWithRelated?>()
    val replies = ArrayMap<String, DatabaseMessageWithRelated?>()
    val entries = ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
    val routingResults = ArrayMap<String, DatabaseRoutingResult?>()
    val routingWorkResults = ArrayMap<String, DatabaseRoutingWorkResult?>()
    val streamingTokens = ArrayMap<String, MutableList<DatabaseStreamingToken>>()
    val unknownEntries = ArrayMap<String, DatabaseUnknownEntry?>()
    // Rows that share a key collapse to one map entry, and every such row then reads the same
    // related value.
    rows.forEach {
        senders[it.entryId] = null
        messages[it.entryId] = null
        routingResults[it.entryId] = null
        routingWorkResults[it.entryId] = null
        unknownEntries[it.entryId] = null
        replies[it.identifier] = null
        entries[it.entryId] = mutableListOf()
        streamingTokens[it.identifier] = mutableListOf()
    }
    loadParticipants(connection, senders)
    loadMessages(connection, messages)
    loadMessagesByReplyTo(connection, replies)
    loadEntries(connection, entries)
    loadRoutingResults(connection, routingResults)
    loadRoutingWorkResults(connection, routingWorkResults)
    loadStreamingTokens(connection, streamingTokens)
    loadUnknownEntries(connection, unknownEntries)
    // checkNotNull throws IllegalStateException when the participant loader found no sender for an
    // entryId. The fifth constructor argument is passed as null for every row.
    return rows.map {
        DatabaseConversationEntryWithRelated(
            it, checkNotNull(senders[it.entryId]), messages[it.entryId], entries[it.entryId], null,
            replies[it.identifier], routingResults[it.entryId], routingWorkResults[it.entryId],
            streamingTokens[it.identifier], unknownEntries[it.entryId],
        )
    }
}

private fun ConversationEntryDao_Impl.readEntry(statement: SQLiteStatement): DatabaseConversationEntry {
    // Indexes are found by column name, so the query may select columns in any order; getValue
    // throws when a needed column is absent.
    val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
    // text and long return null for SQL NULL rather than a type default such as an empty string or
    // 0.
    fun text(name: String) = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
    fun long(name: String) = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
    val errorMessage = text("errorMessage")
    val errorCode = long("errorCode")?.toInt()
    // checkNotNull throws if any required column is NULL. Status is read back by index into
    // ConversationEntryStatus.entries, so an out-of-range number throws. An error object is built
    // only when at least one of its two columns is set, so a NULL message with code 500 gives
    // DatabaseNetworkError(null, 500). isDirty is true for any stored value other than 0.
    return DatabaseConversationEntry(
        checkNotNull(text("senderDisplayName")),
        convertByteToUUID(statement.getBlob(columns.getValue("conversationId"))),
        checkNotNull(text("identifier")),
        ConversationEntryDao_Impl.stringToConversationEntryType(this, checkNotNull(text("entryType"))),
        long("transcriptedTimestamp"),
        checkNotNull(long("timestamp")),
        ConversationEntryStatus.entries[checkNotNull(long("status")).toInt()],
        if (errorMessage == null && errorCode == null) null else DatabaseNetworkError(errorMessage, errorCode),
        checkNotNull(text("entryId")),
        long("isDirty") != 0L,
    )
}
