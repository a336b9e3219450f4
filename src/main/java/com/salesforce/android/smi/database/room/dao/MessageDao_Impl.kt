/*
 * Implements MessageDao by binding DatabaseMessage fields to SQLite statements for the
 * DatabaseMessage table. Each entity field maps to one positional parameter. Nullable fields are
 * bound as SQL NULL, and the message type, format type and reason are stored as text. The insert
 * and update adapters are built once in init and reused by every call. Each public method hands an
 * adapter to performSuspending, which runs it on a connection from the given RoomDatabase inside a
 * write transaction. Inserts silently skip rows that break a table constraint, and updates match
 * rows by entryId.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import kotlin.reflect.KClass

@Suppress("ktlint")
internal class MessageDao_Impl(
  database: RoomDatabase,
) : MessageDao() {
  /**
   * Every method here borrows its connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * OR IGNORE skips a conflicting row instead of failing, and insertAndReturnId then yields -1
   * rather than a row id.
   */
  private val __insertAdapterOfDatabaseMessage: EntityInsertAdapter<DatabaseMessage>

  // Delete adapter is built but no method here uses it.
  private val __deleteAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>

  /**
   * Rewrites every column of the row matched by the entity's current entryId. The key is bound
   * both as the new value and in the WHERE clause, so it never changes.
   */
  private val __updateAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>
  init {
    this.__db = database
    this.__insertAdapterOfDatabaseMessage = object : EntityInsertAdapter<DatabaseMessage>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        // Parameter positions follow the column list in createQuery, from 1 for entryId through 7
        // for identifier. Changing the order on only one side would write values into the wrong
        // columns.
        statement.bindText(1, entity.entryId)
        statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
        statement.bindText(3, FormatTypeConverter.getFormatTypeName(entity.formatType))
        val _tmpText: String? = entity.text
        // A null text is stored as SQL NULL; inReplyToMessageId and messageReason follow the same
        // pattern.
        if (_tmpText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpText)
        }
        val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
        if (_tmpInReplyToMessageId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInReplyToMessageId)
        }
        val _tmpMessageReason: MessageReason? = entity.messageReason
        if (_tmpMessageReason == null) {
          statement.bindNull(6)
        } else {
          // The reason is stored as its constant name, so MessageReason.Consent becomes "Consent".
          // The when is exhaustive, so a new constant fails to compile until it is mapped here.
          val _tmp: String = when (_tmpMessageReason) {
            MessageReason.AutomatedResponse -> "AutomatedResponse"
            MessageReason.Consent -> "Consent"
          }
          statement.bindText(6, _tmp)
        }
        statement.bindText(7, entity.identifier)
      }
    }
    this.__deleteAdapterOfDatabaseMessage = object : EntityDeleteOrUpdateAdapter<DatabaseMessage>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseMessage` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseMessage = object : EntityDeleteOrUpdateAdapter<DatabaseMessage>() {
      // OR ABORT makes a constraint violation stop this statement and raise an error, which
      // propagates out of performSuspending.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ?,`identifier` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
        val _tmpEntryId: String = entity.entryId
        statement.bindText(1, _tmpEntryId)
        statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
        statement.bindText(3, FormatTypeConverter.getFormatTypeName(entity.formatType))
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpText)
        }
        val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
        if (_tmpInReplyToMessageId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInReplyToMessageId)
        }
        val _tmpMessageReason: MessageReason? = entity.messageReason
        if (_tmpMessageReason == null) {
          statement.bindNull(6)
        } else {
          val _tmp: String = when (_tmpMessageReason) {
            MessageReason.AutomatedResponse -> "AutomatedResponse"
            MessageReason.Consent -> "Consent"
          }
          statement.bindText(6, _tmp)
        }
        statement.bindText(7, entity.identifier)
        // Position 8 is the WHERE key and reuses the entryId captured at the top, so the row is
        // found by its existing key.
        statement.bindText(8, _tmpEntryId)
      }
    }
  }

  /**
   * All messages are inserted in one transaction, so an exception rolls back the whole batch.
   * Ignored conflicts appear as -1 at their index in the returned list.
   */
  public override suspend fun saveAll(messages: List<DatabaseMessage>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseMessage.insertAndReturnIdsList(_connection, messages)
  }

  public override suspend fun insert(message: DatabaseMessage): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseMessage.insertAndReturnId(_connection, message)
    _result
  }

  /**
   * handle reports the changed row count, but it is discarded here, so an update matching no
   * entryId passes silently.
   */
  public override suspend fun update(message: DatabaseMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseMessage.handle(_connection, message)
  }

  public companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Stores each message type as its constant name, so ChoicesMessage becomes "ChoicesMessage".
     * Both adapters call this, so inserted and updated rows share one encoding.
     */
    private fun __ConversationEntryMessageType_enumToString(_value: Message.ConversationEntryMessageType): String = when (_value) {
      Message.ConversationEntryMessageType.StaticContentMessage -> "StaticContentMessage"
      Message.ConversationEntryMessageType.ChoicesMessage -> "ChoicesMessage"
      Message.ConversationEntryMessageType.ChoicesResponseMessage -> "ChoicesResponseMessage"
      Message.ConversationEntryMessageType.FormMessage -> "FormMessage"
      Message.ConversationEntryMessageType.FormResponseMessage -> "FormResponseMessage"
      Message.ConversationEntryMessageType.StreamingToken -> "StreamingToken"
    }
  }
}
