package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.views.DatabaseUnreadMessageConversationEntries
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ConversationDao on a RoomDatabase. A conversation is read with its participants,
 * pre-chat fields, watermark and last-activity entries, active participants and unread messages;
 * the entries come through the entry DAO's loaders.
 */
internal class ConversationDao_Impl(
  __db: RoomDatabase,
) : ConversationDao() {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfDatabaseConversation: EntityInsertAdapter<DatabaseConversation> = ConversationInsertAdapter()

  private val __updateAdapterOfDatabaseConversation: EntityDeleteOrUpdateAdapter<DatabaseConversation> = ConversationUpdateAdapter()

  private val __updateAdapterOfInboundHighWatermark = ConversationInboundHighWatermarkUpdateAdapter()

  private val __updateAdapterOfOutboundHighWatermark = ConversationOutboundHighWatermarkUpdateAdapter()

  private val entryDao: ConversationEntryDao_Impl
    get() = (__db as CoreDatabase).conversationEntryDao() as ConversationEntryDao_Impl

  public override suspend fun insert(entity: DatabaseConversation): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseConversation.insertAndReturnId(_connection, entity)
  }

  public override suspend fun update(entity: DatabaseConversation): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseConversation.handle(_connection, entity)
  }

  public override suspend fun updateOutboundHighWatermark(update: ConversationOutboundHighWatermarkUpdate): Int =
      performSuspending(__db, false, true) { _connection -> __updateAdapterOfOutboundHighWatermark.handle(_connection, update) }

  public override suspend fun updateInboundHighWatermark(update: ConversationInboundHighWatermarkUpdate): Int =
      performSuspending(__db, false, true) { _connection -> __updateAdapterOfInboundHighWatermark.handle(_connection, update) }

  /**
   * Moves the last activity forward only: an older timestamp changes no row. Returns the rows
   * changed.
   */
  public override suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int =
      performSuspending(__db, false, true) { _connection ->
    _connection.prepare("\n        UPDATE DatabaseConversation SET lastActivityTimestamp = ?\n        WHERE identifier = ? AND lastActivityTimestamp < ?\n    ").use { _stmt ->
      _stmt.bindLong(1, lastActivityTimestamp)
      _stmt.bindBlob(2, convertUUIDToByte(conversationId))
      _stmt.bindLong(3, lastActivityTimestamp)
      _stmt.step()
    }
    getTotalChangedRows(_connection)
  }

  public override suspend fun getConversation(conversationId: UUID): DatabaseConversationWithRelated? =
      performSuspending(__db, true, false) { _connection ->
    readConversations(_connection, Long.MAX_VALUE, conversationId, 0, false).firstOrNull()
  }

  /**
   * The conversations created before [timestamp], newest first, at most [limit] of them (0 for
   * all), only the one with [conversationId] when it is given.
   */
  public override suspend fun updateConversationTimestamp(limit: Int, conversationId: UUID?, timestamp: Long): List<DatabaseConversationWithRelated> =
      performSuspending(__db, true, false) { _connection ->
    readConversations(_connection, timestamp, conversationId, limit, false)
  }

  /**
   * Emits the conversation again whenever a conversation, entry or participant row changes.
   */
  public override fun observeConversationEntries(conversationId: UUID, recentTimestamp: Long, requiresReconnect: Boolean): Flow<List<DatabaseConversationWithRelated>> =
      createFlow(__db, false, arrayOf("DatabaseConversation", "DatabaseConversationEntry", "DatabaseParticipant", "DatabaseConversationParticipantCrossRef")) { _connection ->
    readConversations(_connection, recentTimestamp, conversationId, 0, requiresReconnect)
  }

  private fun readConversations(
    _connection: SQLiteConnection,
    timestamp: Long,
    identifier: UUID?,
    limit: Int,
    byLastActivity: Boolean,
  ): List<DatabaseConversationWithRelated> {
    val _conversations = mutableListOf<DatabaseConversation>()
    _connection.prepare(CONVERSATIONS_SQL).use { _stmt ->
      _stmt.bindLong(1, 1)
      _stmt.bindLong(2, timestamp)
      _stmt.bindLong(3, timestamp)
      for (_argIndex in 4..5) {
        if (identifier == null) _stmt.bindNull(_argIndex) else _stmt.bindBlob(_argIndex, convertUUIDToByte(identifier))
      }
      _stmt.bindLong(6, if (byLastActivity) 1 else 0)
      _stmt.bindLong(7, limit.toLong())
      _stmt.bindLong(8, limit.toLong())
      while (_stmt.step()) _conversations.add(readConversation(_stmt))
    }
    return _conversations.map { _conversation ->
      val _id = convertUUIDToByte(_conversation.identifier)
      val _watermarks = ArrayMap<String, DatabaseConversationEntryWithRelated?>()
      listOfNotNull(_conversation.inboundHighWatermarkEntryId, _conversation.outboundHighWatermarkEntryId).forEach { _key ->
        entryDao.readEntriesWithRelated(_connection, RoomRawQuery("SELECT * FROM DatabaseConversationEntry WHERE identifier = ?") { it.bindText(1, _key) })
          .firstOrNull()?.let { _watermarks[_key] = it }
      }
      val _lastActivity = entryDao.readEntriesWithRelated(_connection, RoomRawQuery(
        "SELECT * FROM DatabaseConversationEntry WHERE conversationId = ? AND transcriptedTimestamp = ? LIMIT 1") {
        it.bindBlob(1, _id)
        it.bindLong(2, _conversation.lastActivityTimestamp)
      }).firstOrNull()
      DatabaseConversationWithRelated(
        _conversation,
        readParticipants(_connection, "SELECT `DatabaseParticipant`.* FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` = ?", _id),
        readDorveNoFields(_connection, _id),
        _conversation.inboundHighWatermarkEntryId?.let { _watermarks[it] },
        _conversation.outboundHighWatermarkEntryId?.let { _watermarks[it] },
        readParticipants(_connection, "SELECT `DatabaseParticipant`.* FROM `DatabaseActiveParticipant` AS _view INNER JOIN `DatabaseParticipant` ON (_view.`subject` = `DatabaseParticipant`.`subject`) WHERE _view.`conversationId` = ?", _id)
          .map { DatabaseParticipantWithRelated(it) },
        _lastActivity,
        entryDao.readEntriesWithRelated(_connection, RoomRawQuery(
          "SELECT * FROM DatabaseConversationEntry WHERE conversationId = ? AND entryId IN (SELECT entryId FROM DatabaseParticipantMenu) ORDER BY timestamp") { it.bindBlob(1, _id) }),
        readUnreadMessages(_connection, _id),
      )
    }
  }

  private fun readConversation(_stmt: SQLiteStatement): DatabaseConversation {
    fun long(_index: Int): Long? = if (_stmt.isNull(_index)) null else _stmt.getLong(_index)
    fun text(_index: Int): String? = if (_stmt.isNull(_index)) null else _stmt.getText(_index)
    // The terms-and-conditions state is null only when all five of its columns are NULL.
    val _termsAndConditions = if ((7..11).all { _stmt.isNull(it) }) null else DatabaseTermsAndConditions(
      long(7) == 1L, long(8)?.let { it != 0L }, text(9), long(10) == 1L, PreChatErrorType.valueOf(text(11) ?: PreChatErrorType.None.name))
    return DatabaseConversation(
      convertByteToUUID(_stmt.getBlob(0)), _stmt.getText(1), long(2), text(3), text(4), _stmt.getLong(5), long(6), _termsAndConditions)
  }

  private fun readParticipants(_connection: SQLiteConnection, _sql: String, _id: ByteArray): List<DatabaseParticipant> =
      _connection.prepare(_sql).use { _stmt ->
    _stmt.bindBlob(1, _id)
    buildList {
      while (_stmt.step()) {
        add(DatabaseParticipant(_stmt.getText(0), _stmt.getLong(1) != 0L, _stmt.textOrNull(2), _stmt.textOrNull(3), _stmt.textOrNull(4), _stmt.getText(5)))
      }
    }
  }

  private fun readDorveNoFields(_connection: SQLiteConnection, _id: ByteArray): List<DatabaseDorveNoField> =
      _connection.prepare("SELECT `name`,`order`,`display`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`choiceListId` FROM `DatabaseDorveNoField` WHERE `conversationId` = ? ORDER BY `order`").use { _stmt ->
    _stmt.bindBlob(1, _id)
    buildList {
      while (_stmt.step()) {
        add(DatabaseDorveNoField(_stmt.getText(0), _stmt.getLong(1).toInt(), PreChatLabels(_stmt.getText(2)), PreChatFieldType.valueOf(_stmt.getText(3)),
          _stmt.getLong(4) != 0L, _stmt.getLong(5).toInt(), _stmt.getText(6), PreChatErrorType.valueOf(_stmt.getText(7)), _stmt.getLong(8) != 0L,
          convertByteToUUID(_stmt.getBlob(9)), _stmt.textOrNull(10)))
      }
    }
  }

  private fun readUnreadMessages(_connection: SQLiteConnection, _id: ByteArray): List<DatabaseUnreadMessageConversationEntries> =
      _connection.prepare("SELECT `conversationId`,`entryId` FROM `DatabaseUnreadMessageConversationEntries` WHERE `conversationId` = ?").use { _stmt ->
    _stmt.bindBlob(1, _id)
    buildList { while (_stmt.step()) add(DatabaseUnreadMessageConversationEntries(convertByteToUUID(_stmt.getBlob(0)), _stmt.getText(1))) }
  }

  private fun SQLiteStatement.textOrNull(_index: Int): String? = if (isNull(_index)) null else getText(_index)

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The conversations created before a timestamp, one of them when an identifier is given, the
     * most recent first; a limit of 0 reads them all.
     */
    private const val CONVERSATIONS_SQL: String = "\n            \n            SELECT * FROM DatabaseConversation\n" +
        "            WHERE\n" +
        "                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?\n" +
        "                    ELSE IFNULL(createdAt, 0) > ? END\n" +
        "                AND CASE WHEN ? IS NOT NULL THEN identifier = ?\n" +
        "                    ELSE identifier = identifier END\n" +
        "            ORDER BY\n" +
        "                CASE WHEN ? THEN lastActivityTimestamp END DESC,\n" +
        "                createdAt DESC\n" +
        "        \n" +
        "            LIMIT CASE WHEN ? = 0 THEN -1\n" +
        "                ELSE ? END\n" +
        "        "
  }
}
