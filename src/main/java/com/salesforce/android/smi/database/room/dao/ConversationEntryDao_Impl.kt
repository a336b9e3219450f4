/*
 * Stores and reads conversation entries through Room. The overridden DAO methods write inside a
 * transaction, and readPagedList hands a newest-first query over one conversation to
 * ConversationEntryPagingSource. Related rows come from a tree of load functions, each filling in
 * place a map from parent keys to null or empty values, with at most 999 keys per IN query. A
 * loader with children steps through its rows to collect child keys, resets, runs its child
 * loaders, then steps again to build objects, so children are complete before their parents.
 * Unknown stored enum names throw IllegalArgumentException, and a missing required relation throws
 * IllegalStateException.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError.ErrorType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult.FormResultType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat.FormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Backs the abstract ConversationEntryDao with Room's connection helpers. The four adapters are
 * created once in init and reused by every write. Every load function takes the SQLiteConnection
 * as a parameter instead of opening one, so all the nested queries of a single load run on the
 * connection the caller already holds.
 */
internal class ConversationEntryDao_Impl(
  public val database: RoomDatabase,
) : ConversationEntryDao() {
  /**
   * Used only by insertEntry. It is built with this DAO as its argument, as are the insert-ignore
   * and update adapters, so it can reach members of this class.
   */
  public val insertionAdapter: ConversationEntryInsertReplaceAdapter

  /**
   * Used only by deleteEntry; unlike the other three adapters it is built without a reference to
   * this DAO.
   */
  public val deletionAdapter: ConversationEntryDeleteAdapter

  /**
   * Used only by the suspending insert. insertEntry goes through insertionAdapter instead, so the
   * two insert paths rely on different adapters and can treat an already stored key differently.
   */
  private val insertIgnoreAdapter: ConversationEntryInsertIgnoreAdapter

  /**
   * Used only by update.
   */
  private val updateAdapter: ConversationEntryUpdateAdapter
  /**
   * The adapter properties are vals with no initializer, so each must be assigned exactly once
   * here. The order of construction does not matter, because none of them is used until one of the
   * DAO methods below runs.
   */
  init {
    this.insertionAdapter = ConversationEntryInsertReplaceAdapter(this)
    this.deletionAdapter = ConversationEntryDeleteAdapter()
    this.insertIgnoreAdapter = ConversationEntryInsertIgnoreAdapter(this)
    this.updateAdapter = ConversationEntryUpdateAdapter(this)
  }

  /**
   * Returns -1 when an entry with the same key is already stored and the row was ignored.
   */
  public override suspend fun insert(entity: DatabaseConversationEntry): Long =
      performSuspending(database, false, true) { _connection ->
    insertIgnoreAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * Runs under performSuspending with read-only false and in-transaction true, as every write here
   * does, so the adapter's statement commits or rolls back as one unit. Whatever handle returns is
   * not passed on; the caller receives Unit, not a count of updated rows.
   */
  public override suspend fun update(entity: DatabaseConversationEntry): Unit =
      performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Builds the query and the paging source but runs nothing itself. The binding lambda is kept
   * together with the SQL inside RoomRawQuery rather than applied at this point, so the same
   * statement can be prepared and bound whenever a page is loaded.
   */
  public override fun readPagedList(conversationId: UUID): ConversationEntryPagingSource {
    val returnedObject: ConversationEntryPagingSource
    // The CASE picks one comparison for the whole query: when the second placeholder is nonzero a
    // row must satisfy timestamp < third value, otherwise timestamp > fourth value. ORDER BY
    // timestamp DESC returns the newest entry first; rows with equal timestamps have no defined
    // order between them.
    val _sql: String =
        "\n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        "
    // conversationId is bound as the bytes of the UUID, as the column stores it. The direction
    // selects older rows than the newest possible timestamp, so the whole transcript is paged.
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      _stmt.bindBlob(1, convertUUIDToByte(conversationId))
      // Binding 1 makes the CASE take its first branch, so only the third value is compared. For
      // example, a row stamped 5000 passes because 5000 is below Long.MAX_VALUE, and so does every
      // other stored timestamp smaller than that bound.
      _stmt.bindLong(2, 1)
      // The comparison is strict, so a row whose timestamp equals Long.MAX_VALUE itself is the one
      // value this bound leaves out.
      _stmt.bindLong(3, Long.MAX_VALUE)
      _stmt.bindLong(4, Long.MAX_VALUE)
    }

    // Names every table that the load functions in this class query, plus
    // DatabaseConversationEntry itself, and is handed to ConversationEntryPagingSource together
    // with the statement. A table added to any relation loader belongs in this list too, or the
    // paging source will not be given it.
    val _tableNames: Array<String> =
        arrayOf("DatabaseConversationEntryParticipantCrossRef", "DatabaseParticipant", "DatabaseAttachment", "DatabaseOptionItem", "DatabaseChoicesResponse", "DatabaseItemWithInteractionsCrossRef", "DatabaseItemWithInteractions", "DatabaseCarousel", "DatabaseRichLink", "DatabaseWebView", "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput", "DatabaseDatePickerInput", "DatabaseTextInput", "DatabaseSingleInputSection", "DatabaseFormInputs", "DatabaseFormOptionItemSelectionCrossRef", "DatabaseInputValue", "DatabaseRecordResult", "DatabaseFormError", "DatabaseFormResponse", "DatabaseCitedReference", "DatabaseCitedInlineMetadata", "DatabaseCitedDetails", "DatabaseCitation", "DatabaseMessage", "DatabaseEntriesParticipantCrossRef", "DatabaseParticipantMenu", "DatabaseEntries", "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseStreamingToken", "DatabaseUnknownEntry", "DatabaseConversationEntry")
    // The spread operator expands the array into separate arguments for the constructor's trailing
    // vararg parameter; this DAO and the database are passed along with the statement.
    returnedObject = ConversationEntryPagingSource(_statement, this, database, *_tableNames)
    return returnedObject
  }

  /**
   * The only non-suspending write here: performBlocking runs the lambda on the calling thread
   * inside a write transaction and waits for its result. It uses insertionAdapter, not the
   * insert-ignore adapter behind insert, and returns whatever row id that adapter's
   * insertAndReturnId reports.
   */
  public override fun insertEntry(entry: DatabaseConversationEntry): Long {
    val _result: Long = performBlocking(database, false, true) { _connection ->
      insertionAdapter.insertAndReturnId(_connection, entry)
    }
    return _result
  }

  /**
   * Deletes through deletionAdapter inside a write transaction. The caller gets Unit, not a count
   * of deleted rows, so an entry that was never stored is not distinguished from one that was
   * removed.
   */
  public override suspend fun deleteEntry(entry: DatabaseConversationEntry): Unit =
      performSuspending(database, false, true) { _connection ->
    deletionAdapter.handle(_connection, entry)
  }

  /**
   * Runs an UPDATE, not a query: every row of the given conversation receives the same type and
   * selectedForm values, and nothing is returned. The conversationId arrives as a string and is
   * converted to UUID bytes before binding, the form readPagedList also uses for this column.
   */
  public override suspend fun getLatestEntry(
    conversationId: String,
    entryType: String,
    selectedForm: Int?,
  ): Unit = performSuspending(database, false, true) { _connection ->
    val _sql: String =
        "UPDATE DatabaseConversationEntry SET type = ?, selectedForm = ? WHERE conversationId = ?"
    // Prepared on the transaction's connection. The try/finally closes the statement even when
    // parsing the UUID or stepping throws, so no prepared statement is left open on the
    // connection.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, entryType)
      _argIndex = 2
      // A null selectedForm binds SQL NULL, which clears the column on every matched row;
      // otherwise the Int is widened to Long, so 3 binds as 3L.
      if (selectedForm == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, selectedForm.toLong())
      }
      _argIndex = 3
      // UUID.fromString throws IllegalArgumentException for text that is not in UUID form, which
      // aborts the call before step runs and rolls back nothing, since no change has been made
      // yet.
      _stmt.bindBlob(_argIndex, convertUUIDToByte(UUID.fromString(conversationId)))
      // An UPDATE produces no result rows, so the Boolean from step is not needed; the rows change
      // when it runs.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns how many rows the UPDATE changed, so a caller can tell that no entry has the given
   * entryId when the result is 0.
   */
  public override suspend fun updateEntryStatus(entryId: String, status: ConversationEntryStatus):
      Int = performSuspending(database, false, true) { _connection ->
    val _sql: String = "UPDATE DatabaseConversationEntry SET status = ? WHERE entryId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The status is stored as the enum constant's ordinal, as the insert and update adapters
      // write it.
      _stmt.bindLong(_argIndex, status.ordinal.toLong())
      _argIndex = 2
      // entryId is bound as plain text, unlike conversationId in this class, which is always bound
      // as UUID bytes.
      _stmt.bindText(_argIndex, entryId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
    // Read after the statement has stepped and on the same connection, so the count reflects this
    // UPDATE. As the lambda's last expression it becomes the value performSuspending returns, and
    // thus the method's result.
    getTotalChangedRows(_connection)
  }

  /**
   * Fills at most one attachment per message entry id. The caller puts each key with a null value,
   * and a key with no DatabaseAttachment row keeps its null. If two rows share a parentEntryId,
   * the later row stepped replaces the earlier one, and without ORDER BY which one comes last is
   * not fixed. The steps below recur in every load function and are explained once here.
   */
  fun loadAttachments(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseAttachment?>) {
    // A live view of the keys. It is read for the size and for binding before any value is
    // replaced, and replacing a value under an existing key does not change the key set, so the
    // view stays stable while in use.
    val _keySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no statement is prepared and the map is left as
    // it is.
    if (_keySet.isEmpty()) {
      return
    }
    // Larger maps go through recursiveFetchArrayMap, which calls this function again on smaller
    // maps. Since a call only reaches the query when its map holds 999 keys or fewer, a 2,500-key
    // map becomes several queries, none binding more than 999 parameters, a cap older SQLite
    // builds impose. The boolean is true in every loader here whose values are lists and false in
    // every loader whose values are single objects.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadAttachments(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Columns are read back by position below, so the order id, name, mimeType, url, parentEntryId
    // in this list and the index numbers passed to getText must change together.
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    // Appends one ? per key, separated by commas, so three keys give IN (?,?,?) and the bind loop
    // below fills exactly that many slots.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Bind indices start at 1 and follow the key set's iteration order. That order does not affect
    // which rows come back, since IN matches any of the listed values.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no such column. The function then returns
      // early, leaving every value null, and the finally block still closes the statement.
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        // The IN filter already limits rows to requested keys; this check keeps a value from being
        // stored under a key the caller did not ask for.
        if (_map.containsKey(_tmpKey)) {
          val _tmp: DatabaseAttachment
          val _tmpId: String = _stmt.getText(0)
          val _tmpName: String = _stmt.getText(1)
          val _tmpMimeType: String = _stmt.getText(2)
          val _tmpUrl: String?
          if (_stmt.isNull(3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(3)
          }
          val _tmpParentEntryId: String = _stmt.getText(4)
          _tmp =
              DatabaseAttachment(_tmpId, _tmpName, _tmpMimeType, _tmpUrl, _tmpParentEntryId)
          // Replaces the null placeholder for this entry id, so the caller finds the attachment
          // under the same key it supplied.
          _map.put(_tmpKey, _tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same query as loadAttachments, but each key maps to a list and every matching row is
   * appended, so a carousel keeps all its attachments. loadCarousels supplies lists it has already
   * created, which is why a key with no rows ends up with an empty list rather than null.
   */
  fun loadCarouselAttachments(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseAttachment>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadCarouselAttachments(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        // get returns null only for a key that was never requested; every requested key already
        // has its list, so every matching row lands in one.
        val _item_1: MutableList<DatabaseAttachment>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseAttachment
          val _tmpId: String = _stmt.getText(0)
          val _tmpName: String = _stmt.getText(1)
          val _tmpMimeType: String = _stmt.getText(2)
          val _tmpUrl: String?
          if (_stmt.isNull(3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(3)
          }
          val _tmpParentEntryId: String = _stmt.getText(4)
          _item_2 =
              DatabaseAttachment(_tmpId, _tmpName, _tmpMimeType, _tmpUrl, _tmpParentEntryId)
          // Rows are appended in the order the query returns them; there is no ORDER BY, so list
          // order follows SQLite's scan order rather than any stored field.
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds at most one carousel per message entry id. It is the first loader here with children
   * and shows the two-pass pattern every parent loader uses: collect child keys on a first pass
   * over the rows, reset, fill the children, then build parents on a second pass.
   */
  fun loadCarousels(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseCarouselWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadCarousels(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Only parentEntryId is selected: a DatabaseCarousel holds nothing else, and both its item
    // list and its attachment list are keyed by that same id.
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      // Both child maps are keyed by parentEntryId. The lists are created here rather than by the
      // child loaders, so a carousel with no items or no attachments still gets empty lists, never
      // null.
      val _collectionItems:
          ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>> = ArrayMap()
      val _collectionAttachments: ArrayMap<String, MutableList<DatabaseAttachment>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        // The containsKey check keeps an existing list in place when the same parentEntryId shows
        // up on more than one row, so no list is replaced by a fresh empty one.
        if (!_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String = _stmt.getText(0)
        if (!_collectionAttachments.containsKey(_tmpKey_1)) {
          _collectionAttachments.put(_tmpKey_1, mutableListOf())
        }
      }
      // reset rewinds the statement to before its first row while keeping the bound parameters, so
      // the second loop reads the same rows again without binding the keys a second time.
      _stmt.reset()
      // Both child loads finish before the second pass, so the lists placed into each
      // DatabaseCarouselWithRelated are already complete. They write to separate maps, so their
      // order relative to each other does not matter.
      loadItemsWithInteractions(_connection, _collectionItems)
      loadCarouselAttachments(_connection, _collectionAttachments)
      while (_stmt.step()) {
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey_2)) {
          val _item: DatabaseCarousel
          val _tmpParentEntryId: String = _stmt.getText(0)
          _item = DatabaseCarousel(_tmpParentEntryId)
          // getValue throws NoSuchElementException for a missing key, but every parentEntryId read
          // here was added to both child maps in the first pass, so it cannot throw.
          val _item_1: MutableList<DatabaseItemWithInteractionsWithRelated> =
              _collectionItems.getValue(_stmt.getText(0))
          val _item_2: MutableList<DatabaseAttachment> =
              _collectionAttachments.getValue(_stmt.getText(0))
          // If several carousel rows share a parentEntryId, each replaces the previous value under
          // that key and only the last one stepped remains.
          _map.put(_tmpKey_2,
              DatabaseCarouselWithRelated(_item, _item_1, _item_2))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects the option items linked to each entry through the DatabaseChoicesResponse junction,
   * matched on optionId. An option linked to several entries is read once per link and added to
   * each entry's list as a separate object.
   */
  fun loadChoicesResponseOptionItems(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadChoicesResponseOptionItems(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // _junction.entryId is the seventh selected column and serves as the map key. Its position is
    // fixed by this SELECT, so the function reads it by index instead of looking it up with
    // getColumnIndex.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Index 6 is the junction's entryId, not the option's own parentId at index 5; the two
        // need not match, and grouping is by the junction's value.
        val _tmpKey: String = _stmt.getText(6)
        val _item_1: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseOptionItem
          val _tmpOptionId: String = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String = _stmt.getText(2)
          // type is stored as text and turned into a FormatType by
          // FormatTypeConverter.parseFormatType; how that converter treats text it does not know
          // is decided there, not here.
          val _tmpType_1: FormatType = FormatTypeConverter.parseFormatType(_tmpType)
          // sortId is narrowed with toInt, which keeps the low 32 bits, so a stored 4294967297
          // would read as 1.
          val _tmpSortId: Int = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String = _stmt.getText(5)
          _item_2 =
              DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
                  _tmpOptionValue, _tmpParentId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds each entry's list of citations. A citation is kept only if its cited reference exists;
   * a citation without one ends the whole load with IllegalStateException from error. Its cited
   * details may be missing and then stay null.
   */
  fun loadCitations(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadCitations(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // id is the citation's own Long key, and both child lookups below use it rather than
    // parentEntryId.
    _stringBuilder.append("SELECT `parentEntryId`,`id` FROM `DatabaseCitation` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      // Two child arrays keyed by citation id: references are single nullable objects, details
      // carry their own inline metadata, and both start with null placeholders.
      val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray()
      val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> =
          LongSparseArray()
      while (_stmt.step()) {
        // Putting null under a key already present only overwrites null with null, so repeated ids
        // need no containsKey check, unlike the list-valued maps elsewhere.
        val _tmpKey: Long = _stmt.getLong(1)
        _collectionCitedReference.put(_tmpKey, null)
        val _tmpKey_1: Long = _stmt.getLong(1)
        _collectionCitedDetails.put(_tmpKey_1, null)
      }
      _stmt.reset()
      // References and details are loaded before the second pass; loadCitedDetails itself runs a
      // nested load of inline metadata before returning.
      loadCitedReferences(_connection, _collectionCitedReference)
      loadCitedDetails(_connection, _collectionCitedDetails)
      while (_stmt.step()) {
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseCitationWithRelated>? = _map.get(_tmpKey_2)
        if (_item_1 != null) {
          val _item: DatabaseCitation
          val _tmpParentEntryId: String = _stmt.getText(0)
          // getLong(1) is the citation id, passed straight into the DatabaseCitation constructor
          // next to the parent entry id.
          _item = DatabaseCitation(_tmpParentEntryId, _stmt.getLong(1))
          val _item_2: DatabaseCitedReference?
          val _key: Long = _stmt.getLong(1)
          _item_2 = _collectionCitedReference.get(_key)
          // A null here means loadCitedReferences found no DatabaseCitedReference whose parentId
          // equals this citation id.
          if (_item_2 != null) {
            val _item_3: DatabaseCitedDetailsWithRelated?
            val _tmpKey_3: Long = _stmt.getLong(1)
            // Details are optional: a citation with no DatabaseCitedDetails row gets null here and
            // is still added to the list.
            _item_3 = _collectionCitedDetails.get(_tmpKey_3)
            _item_1.add(DatabaseCitationWithRelated(_item, _item_2, _item_3))
          } else {
            error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills one DatabaseCitedDetails per citation id, each with its inline metadata list. Keys are
   * Long, so the map is a LongSparseArray and the ids are bound with bindLong.
   */
  fun loadCitedDetails(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    // The same 999-key split as the ArrayMap loaders, done by recursiveFetchLongSparseArray; on
    // this type size() is a method call, not a property.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadCitedDetails(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are visited by index with keyAt; a LongSparseArray keeps its keys sorted, so they bind
    // in ascending order.
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      if (_columnIndexOfParentId == -1) {
        return
      }
      val _collectionInlineMetadata:
          LongSparseArray<MutableList<DatabaseCitedInlineMetadata>> = LongSparseArray()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(0)
        // Each citation id seen gets one empty list, which is why a details row with no inline
        // metadata still receives a non-null list below.
        if (!_collectionInlineMetadata.containsKey(_tmpKey)) {
          _collectionInlineMetadata.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      loadCitedInlineMetadata(_connection, _collectionInlineMetadata)
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentId)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseCitedDetails
          val _tmpParentId: Long = _stmt.getLong(0)
          val _tmpCitedDetailsType: CitedDetailsType
          val _tmp: String = _stmt.getText(1)
          // Only the text InlineMetadata is accepted for citedDetailsType. The conversion is
          // written inline rather than through a companion function, and any other value throws
          // IllegalArgumentException and aborts the whole load.
          if (_tmp == "InlineMetadata") {
            _tmpCitedDetailsType = CitedDetailsType.InlineMetadata
          } else {
            throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp)
          }
          _item_1 = DatabaseCitedDetails(_tmpParentId, _tmpCitedDetailsType)
          val _item_2: MutableList<DatabaseCitedInlineMetadata>?
          val _key_1: Long = _stmt.getLong(0)
          // The first pass created a list for every parentId this statement returns, so the lookup
          // finds one for each row read here.
          _item_2 = _collectionInlineMetadata.get(_key_1)
          if (_item_2 != null) {
            // Stored under the key read from the looked-up parentId column, which is the same
            // column 0 used to build the details object.
            _map.put(_key, DatabaseCitedDetailsWithRelated(_item_1, _item_2))
          } else {
            error("Required value was null.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseCitedInlineMetadata row to the list of its parentId, the citation id;
   * the lists come pre-created from loadCitedDetails, so an id with no rows keeps an empty list.
   */
  fun loadCitedInlineMetadata(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { loadCitedInlineMetadata(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // claimStartOffset and claimEndOffset together form the embedded CitationClaim; the other
    // three columns map to plain fields.
    _stringBuilder.append("SELECT `parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset` FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      if (_columnIndexOfParentId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentId)
        val _item_1: MutableList<DatabaseCitedInlineMetadata>? = _map.get(_key)
        if (_item_1 != null) {
          val _item_2: DatabaseCitedInlineMetadata
          val _tmpParentId: Long = _stmt.getLong(0)
          // citedLocationOffset is narrowed from the stored Long to Int with toInt.
          val _tmpCitedLocationOffset: Int = _stmt.getLong(1).toInt()
          val _tmpId: Long = _stmt.getLong(2)
          // The claim is null only when both offsets are NULL. If just one is NULL, getLong reads
          // it as 0, so a start of 5 with a NULL end gives CitationClaim(5, 0).
          val _tmpClaim: CitationClaim?
          if (_stmt.isNull(3) && _stmt.isNull(4)) {
            _tmpClaim = null
          } else {
            val _tmpClaimStartOffset: Int = _stmt.getLong(3).toInt()
            val _tmpClaimEndOffset: Int = _stmt.getLong(4).toInt()
            _tmpClaim = CitationClaim(_tmpClaimStartOffset, _tmpClaimEndOffset)
          }
          // The constructor takes parentId, claim, location offset and id, an order unlike the
          // SELECT's column order, so arguments are matched by meaning, not position.
          _item_2 =
              DatabaseCitedInlineMetadata(_tmpParentId, _tmpClaim, _tmpCitedLocationOffset, _tmpId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills one DatabaseCitedReference per citation id; loadCitations treats any key still null
   * after this call as an error.
   */
  fun loadCitedReferences(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseCitedReference?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadCitedReferences(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // url is read as non-null text; recordId and label are the only nullable columns.
    _stringBuilder.append("SELECT `parentId`,`citedReferenceType`,`url`,`recordId`,`label` FROM `DatabaseCitedReference` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      if (_columnIndexOfParentId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentId)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseCitedReference
          val _tmpParentId: Long = _stmt.getLong(0)
          val _tmpCitedReferenceType: CitedReferenceType
          val _tmp: String = _stmt.getText(1)
          // Only Link is accepted for citedReferenceType; any other text throws
          // IllegalArgumentException and aborts the load.
          if (_tmp == "Link") {
            _tmpCitedReferenceType = CitedReferenceType.Link
          } else {
            throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp)
          }
          val _tmpUrl: String = _stmt.getText(2)
          val _tmpRecordId: String?
          if (_stmt.isNull(3)) {
            _tmpRecordId = null
          } else {
            _tmpRecordId = _stmt.getText(3)
          }
          val _tmpLabel: String?
          if (_stmt.isNull(4)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(4)
          }
          _item_1 = DatabaseCitedReference(_tmpParentId, _tmpCitedReferenceType, _tmpUrl,
              _tmpRecordId, _tmpLabel)
          // Replaces the null placeholder; a second row with the same parentId would replace this
          // one in turn.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one date picker per section id, the Long key supplied by
   * loadSingleInputSections; a section with no row here keeps null.
   */
  fun loadDatePickerInputs(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseDatePickerInput?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadDatePickerInputs(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentSectionId: Int = getColumnIndex(_stmt, "parentSectionId")
      if (_columnIndexOfParentSectionId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentSectionId)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseDatePickerInput
          val _tmpParentSectionId: Long = _stmt.getLong(0)
          val _tmpId: String = _stmt.getText(1)
          val _tmpLabel: String = _stmt.getText(2)
          val _tmpHintText: String?
          if (_stmt.isNull(3)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(3)
          }
          // required is a nullable boolean stored as an integer: NULL stays null, 0 reads false,
          // and any other value, for example 2, reads true.
          val _tmpRequired: Int? = if (_stmt.isNull(4)) null else _stmt.getLong(4).toInt()
          val _tmpRequired_1: Boolean?
          _tmpRequired_1 = _tmpRequired?.let { _tmpRequired != 0 }
          // The date fields are kept exactly as stored text; no parsing into date types happens in
          // this loader.
          val _tmpDateFormat: String?
          if (_stmt.isNull(5)) {
            _tmpDateFormat = null
          } else {
            _tmpDateFormat = _stmt.getText(5)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(6)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(6)
          }
          val _tmpMinimumDate: String?
          if (_stmt.isNull(7)) {
            _tmpMinimumDate = null
          } else {
            _tmpMinimumDate = _stmt.getText(7)
          }
          val _tmpMaximumDate: String?
          if (_stmt.isNull(8)) {
            _tmpMaximumDate = null
          } else {
            _tmpMaximumDate = _stmt.getText(8)
          }
          val _tmpInputType: InputType
          val _tmp: String = _stmt.getText(9)
          // toInputType throws IllegalArgumentException for any text other than its four names.
          _tmpInputType = toInputType(_tmp)
          _item_1 =
              DatabaseDatePickerInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText,
                  _tmpRequired_1, _tmpDateFormat, _tmpStartDate, _tmpMinimumDate, _tmpMaximumDate,
                  _tmpInputType)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds the list of DatabaseEntriesWithRelated per entry id. Each row needs a participant,
   * keyed by unitId, and may have a participant menu, keyed by entryId; a missing participant ends
   * the load with IllegalStateException.
   */
  fun loadEntries(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadEntries(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // unitId, the fourth column, is the Long that links a row to its participant through
    // DatabaseEntriesParticipantCrossRef.
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "entryId")
      if (_columnIndexOfEntryId == -1) {
        return
      }
      // Participants are keyed by the Long unitId and menus by the String entryId, hence one
      // LongSparseArray and one ArrayMap.
      val _collectionParticipant: LongSparseArray<DatabaseParticipant?> = LongSparseArray()
      val _collectionMenu: ArrayMap<String, DatabaseParticipantMenuWithRelated?> = ArrayMap()
      while (_stmt.step()) {
        // Both placeholder puts overwrite null with null on repeats, so repeated unitIds or
        // entryIds need no containsKey check.
        val _tmpKey: Long = _stmt.getLong(3)
        _collectionParticipant.put(_tmpKey, null)
        val _tmpKey_1: String = _stmt.getText(0)
        _collectionMenu.put(_tmpKey_1, null)
      }
      _stmt.reset()
      // loadParticipantMenus loads the menus' option items itself, so menus are complete before
      // this function's second pass reads them.
      loadEntriesParticipants(_connection, _collectionParticipant)
      loadParticipantMenus(_connection, _collectionMenu)
      while (_stmt.step()) {
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfEntryId)
        val _item: MutableList<DatabaseEntriesWithRelated>? = _map.get(_tmpKey_2)
        if (_item != null) {
          val _item_1: DatabaseEntries
          // Column 0 is entryId; it becomes the first constructor argument under the local name
          // _tmpScope.
          val _tmpScope: String = _stmt.getText(0)
          val _tmpOperation: ParticipantChangedOperation
          val _tmp: String = _stmt.getText(1)
          // Operation text outside Unknown, Add and Remove throws from
          // toParticipantChangedOperation.
          _tmpOperation = toParticipantChangedOperation(_tmp)
          val _tmpDisplayName: String = _stmt.getText(2)
          _item_1 = DatabaseEntries(_tmpScope, _tmpOperation, _tmpDisplayName, _stmt.getLong(3))
          val _item_2: DatabaseParticipant?
          val _key: Long = _stmt.getLong(3)
          // Null means the junction linked no participant to this unitId, which leads to the error
          // below.
          _item_2 = _collectionParticipant.get(_key)
          if (_item_2 != null) {
            val _item_3: DatabaseParticipantMenuWithRelated?
            val _tmpKey_3: String = _stmt.getText(0)
            // A menu is optional and stays null when no DatabaseParticipantMenu row has this
            // entryId.
            _item_3 = _collectionMenu.get(_tmpKey_3)
            _item.add(DatabaseEntriesWithRelated(_item_1, _item_2,
                _item_3))
          } else {
            error("Relationship item 'participant' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'unitId' and entityColumn named 'subject'.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up one participant per unitId through the DatabaseEntriesParticipantCrossRef junction,
   * joined on subject. If several participants link to one unitId, the row stepped last replaces
   * the others.
   */
  fun loadEntriesParticipants(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseParticipant?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadEntriesParticipants(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Index 6 is _junction.unitId, the grouping key; its position is fixed by the SELECT, so
        // no getColumnIndex lookup is made.
        val _key: Long = _stmt.getLong(6)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseParticipant
          val _tmpSubject: String = _stmt.getText(0)
          val _tmpIsScoped: Boolean
          // isLocal is stored as an integer; any nonzero value reads true, and a NULL would read
          // as 0 and so as false.
          val _tmp: Int = _stmt.getLong(1).toInt()
          _tmpIsScoped = (_tmp != 0)
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          // displayName is read as non-null text; app, role and context are the nullable columns.
          val _tmpDisplayName: String = _stmt.getText(5)
          _item_1 =
              DatabaseParticipant(_tmpSubject, _tmpIsScoped, _tmpApp, _tmpRole, _tmpContext,
                  _tmpDisplayName)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseFormError row to its entry's list. The lists are created by
   * loadFormResponses, so an entry without errors keeps an empty list.
   */
  fun loadFormErrors(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseFormError>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadFormErrors(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseFormError>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseFormError
          val _tmpParentEntryId: String = _stmt.getText(0)
          val _tmpErrorType: String = _stmt.getText(1)
          // errorType text goes through toFormErrorType, which throws on any name outside its
          // four.
          val _tmpErrorType_1: ErrorType = toFormErrorType(_tmpErrorType)
          val _tmpErrorMessage: String = _stmt.getText(2)
          val _tmpErrorCode: String?
          if (_stmt.isNull(3)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getText(3)
          }
          _item_2 =
              DatabaseFormError(_tmpParentEntryId, _tmpErrorType_1, _tmpErrorMessage,
                  _tmpErrorCode)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds at most one form-inputs object per entry id, with its list of single-input sections; an
   * entry without a DatabaseFormInputs row stays null.
   */
  fun loadFormInputs(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseFormInputsWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadFormInputs(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      // Sections are keyed by parentEntryId, the same id as the form, so each form gets exactly
      // one list.
      val _collectionSections:
          ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        if (!_collectionSections.containsKey(_tmpKey)) {
          _collectionSections.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      // loadSingleInputSections in turn loads select, date picker and text inputs, so the whole
      // form tree is filled before this function's second pass.
      loadSingleInputSections(_connection, _collectionSections)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey_1)) {
          val _item: DatabaseFormInputs
          val _tmpParentEntryId: String = _stmt.getText(0)
          // formTitle and message are read as non-null text.
          val _tmpFormTitle: String = _stmt.getText(1)
          val _tmpMessage: String = _stmt.getText(2)
          _item = DatabaseFormInputs(_tmpParentEntryId, _tmpFormTitle, _tmpMessage)
          val _item_1: MutableList<DatabaseSingleInputSectionWithRelated> =
              _collectionSections.getValue(_stmt.getText(0))
          _map.put(_tmpKey_1,
              DatabaseFormInputsWithRelated(_item, _item_1))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects option items for each select input's section id through
   * DatabaseFormOptionItemCrossRef. The join matches the junction's parentId to the option's
   * parentId, so one junction row brings in every option sharing that parentId.
   */
  fun loadFormOptionItems(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { loadFormOptionItems(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Index 6 is _junction.parentSectionId, the Long key for which loadSelectInputs created a
        // list.
        val _key: Long = _stmt.getLong(6)
        val _item_1: MutableList<DatabaseOptionItem>? = _map.get(_key)
        if (_item_1 != null) {
          val _item_2: DatabaseOptionItem
          val _tmpOptionId: String = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String = _stmt.getText(2)
          val _tmpType_1: FormatType = FormatTypeConverter.parseFormatType(_tmpType)
          val _tmpSortId: Int = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String = _stmt.getText(5)
          _item_2 =
              DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
                  _tmpOptionValue, _tmpParentId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds at most one form response per entry id, each with three lists: input values, record
   * results and errors, all keyed by the same parentEntryId.
   */
  fun loadFormResponses(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseFormResponseWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadFormResponses(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      val _collectionInputValues:
          ArrayMap<String, MutableList<DatabaseInputValueWithRelated>> = ArrayMap()
      val _collectionRecordResults: ArrayMap<String, MutableList<DatabaseRecordResult>> = ArrayMap()
      val _collectionErrors: ArrayMap<String, MutableList<DatabaseFormError>> = ArrayMap()
      // The first pass gives each parentEntryId one empty list in each of the three child maps, so
      // every response gets three non-null lists even with no child rows.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        if (!_collectionInputValues.containsKey(_tmpKey)) {
          _collectionInputValues.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String = _stmt.getText(0)
        if (!_collectionRecordResults.containsKey(_tmpKey_1)) {
          _collectionRecordResults.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String = _stmt.getText(0)
        if (!_collectionErrors.containsKey(_tmpKey_2)) {
          _collectionErrors.put(_tmpKey_2, mutableListOf())
        }
      }
      _stmt.reset()
      // The three child loads write to separate maps; only loadInputValues nests further, loading
      // the selected option items of each value.
      loadInputValues(_connection, _collectionInputValues)
      loadRecordResults(_connection, _collectionRecordResults)
      loadFormErrors(_connection, _collectionErrors)
      while (_stmt.step()) {
        val _tmpKey_3: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey_3)) {
          val _item_1: DatabaseFormResponse
          val _tmpParentEntryId: String = _stmt.getText(0)
          val _tmpResultType: FormResultType
          val _tmp: String = _stmt.getText(1)
          // resultType text outside the three names of toFormResultType throws.
          _tmpResultType = toFormResultType(_tmp)
          // formTitle is the only nullable column of a form response.
          val _tmpFormTitle: String?
          if (_stmt.isNull(2)) {
            _tmpFormTitle = null
          } else {
            _tmpFormTitle = _stmt.getText(2)
          }
          _item_1 = DatabaseFormResponse(_tmpParentEntryId, _tmpResultType, _tmpFormTitle)
          val _item_2: MutableList<DatabaseInputValueWithRelated> =
              _collectionInputValues.getValue(_stmt.getText(0))
          val _item_3: MutableList<DatabaseRecordResult> =
              _collectionRecordResults.getValue(_stmt.getText(0))
          val _item_4: MutableList<DatabaseFormError> = _collectionErrors.getValue(_stmt.getText(0))
          _map.put(_tmpKey_3,
              DatabaseFormResponseWithRelated(_item_1, _item_2, _item_3, _item_4))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects the selected option items of each input value through
   * DatabaseFormOptionItemSelectionCrossRef, joined on optionId. The Long key is the junction id,
   * which loadInputValues fills with each value's own id.
   */
  fun loadFormSelectionOptionItems(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { loadFormSelectionOptionItems(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Index 6 is _junction.id, the grouping key.
        val _key: Long = _stmt.getLong(6)
        val _item_1: MutableList<DatabaseOptionItem>? = _map.get(_key)
        if (_item_1 != null) {
          val _item_2: DatabaseOptionItem
          val _tmpOptionId: String = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String = _stmt.getText(2)
          val _tmpType_1: FormatType = FormatTypeConverter.parseFormatType(_tmpType)
          val _tmpSortId: Int = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String = _stmt.getText(5)
          _item_2 =
              DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
                  _tmpOptionValue, _tmpParentId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseInputValue of an entry to its list, each with the option items selected
   * for it; the option list is looked up by the value's own id in column 6.
   */
  fun loadInputValues(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseInputValueWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadInputValues(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
          LongSparseArray()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(6)
        // One empty list per value id, so a value with no selected options keeps an empty list,
        // never null.
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      loadFormSelectionOptionItems(_connection, _collectionOptionItems)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseInputValueWithRelated>? = _map.get(_tmpKey_1)
        if (_item_1 != null) {
          val _item_2: DatabaseInputValue
          val _tmpParentEntryId: String = _stmt.getText(0)
          val _tmpInputValueType: InputValueType
          val _tmp: String = _stmt.getText(1)
          // inputValueType must be one of the two names toInputValueType knows, or the load
          // throws.
          _tmpInputValueType = toInputValueType(_tmp)
          val _tmpInputValueId: String = _stmt.getText(2)
          val _tmpInputValueLabel: String?
          if (_stmt.isNull(3)) {
            _tmpInputValueLabel = null
          } else {
            _tmpInputValueLabel = _stmt.getText(3)
          }
          // valueType is optional: a NULL column gives null without calling toValueType, which
          // would throw on unknown text.
          val _tmpValueType: ValueType?
          if (_stmt.isNull(4)) {
            _tmpValueType = null
          } else {
            val _tmp_1: String = _stmt.getText(4)
            _tmpValueType = toValueType(_tmp_1)
          }
          val _tmpValue: String?
          if (_stmt.isNull(5)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(5)
          }
          val _tmpId: Long = _stmt.getLong(6)
          _item_2 =
              DatabaseInputValue(_tmpParentEntryId, _tmpInputValueType, _tmpInputValueId,
                  _tmpInputValueLabel, _tmpValueType, _tmpValue, _tmpId)
          val _item_3: MutableList<DatabaseOptionItem>?
          val _key: Long = _stmt.getLong(6)
          // A list exists for every value id collected in the first pass, so this lookup finds
          // one.
          _item_3 = _collectionOptionItems.get(_key)
          if (_item_3 != null) {
            _item_1.add(DatabaseInputValueWithRelated(_item_2,
                _item_3))
          } else {
            error("Required value was null.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Collects option items for each carousel item through DatabaseItemWithInteractionsCrossRef. The
   * join on parentId brings in every option sharing the junction row's parentId, and the Long key
   * is the junction's itemId at index 6.
   */
  fun loadItemInteractionOptionItems(_connection: SQLiteConnection,
      _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { loadItemInteractionOptionItems(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(6)
        val _item_1: MutableList<DatabaseOptionItem>? = _map.get(_key)
        if (_item_1 != null) {
          val _item_2: DatabaseOptionItem
          val _tmpOptionId: String = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String = _stmt.getText(2)
          val _tmpType_1: FormatType = FormatTypeConverter.parseFormatType(_tmpType)
          val _tmpSortId: Int = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String = _stmt.getText(5)
          _item_2 =
              DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
                  _tmpOptionValue, _tmpParentId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseItemWithInteractions row of a carousel's entry id to its list, each with
   * its option items looked up by itemId.
   */
  fun loadItemsWithInteractions(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadItemsWithInteractions(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
          LongSparseArray()
      while (_stmt.step()) {
        // itemId, index 4, is the Long that loadItemInteractionOptionItems groups by.
        val _tmpKey: Long = _stmt.getLong(4)
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      loadItemInteractionOptionItems(_connection, _collectionOptionItems)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseItemWithInteractionsWithRelated>? = _map.get(_tmpKey_1)
        if (_item_1 != null) {
          val _item_2: DatabaseItemWithInteractions
          val _tmpParentEntryId: String = _stmt.getText(0)
          // title and imageId are read as non-null text; subTitle is the nullable column.
          val _tmpTitle: String = _stmt.getText(1)
          val _tmpSubTitle: String?
          if (_stmt.isNull(2)) {
            _tmpSubTitle = null
          } else {
            _tmpSubTitle = _stmt.getText(2)
          }
          val _tmpImageId: String = _stmt.getText(3)
          val _tmpItemId: Long = _stmt.getLong(4)
          _item_2 =
              DatabaseItemWithInteractions(_tmpParentEntryId, _tmpTitle, _tmpSubTitle, _tmpImageId,
                  _tmpItemId)
          val _item_3: MutableList<DatabaseOptionItem>?
          val _key: Long = _stmt.getLong(4)
          _item_3 = _collectionOptionItems.get(_key)
          if (_item_3 != null) {
            _item_1.add(DatabaseItemWithInteractionsWithRelated(_item_2,
                _item_3))
          } else {
            error("Required value was null.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds at most one message per entry id together with all nine related parts. Every child map
   * is keyed by the message's entryId, so one pass over the messages seeds all of them; the three
   * list-valued children start as empty lists and the six single-valued ones as null.
   */
  fun loadMessages(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseMessageWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadMessages(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Positions 0 to 6 below follow this column list; identifier is read as non-null text, while
    // text, inReplyToMessageId and messageReason may be NULL.
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier` FROM `DatabaseMessage` WHERE `entryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "entryId")
      if (_columnIndexOfEntryId == -1) {
        return
      }
      val _collectionAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap()
      val _collectionOptionItems: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
      val _collectionChoicesResponseOptionItem: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap()
      val _collectionCarousel: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap()
      val _collectionRichLink: ArrayMap<String, DatabaseRichLink?> = ArrayMap()
      val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap()
      val _collectionFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap()
      val _collectionFormResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap()
      val _collectionCitations: ArrayMap<String, MutableList<DatabaseCitationWithRelated>> =
          ArrayMap()
      // Each message's entryId is registered in all nine child maps; single-valued maps get null,
      // and list-valued maps get an empty list only when none exists yet.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        _collectionAttachment.put(_tmpKey, null)
        val _tmpKey_1: String = _stmt.getText(0)
        if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
          _collectionOptionItems.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String = _stmt.getText(0)
        if (!_collectionChoicesResponseOptionItem.containsKey(_tmpKey_2)) {
          _collectionChoicesResponseOptionItem.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String = _stmt.getText(0)
        _collectionCarousel.put(_tmpKey_3, null)
        val _tmpKey_4: String = _stmt.getText(0)
        _collectionRichLink.put(_tmpKey_4, null)
        val _tmpKey_5: String = _stmt.getText(0)
        _collectionWebView.put(_tmpKey_5, null)
        val _tmpKey_6: String = _stmt.getText(0)
        _collectionFormInputs.put(_tmpKey_6, null)
        val _tmpKey_7: String = _stmt.getText(0)
        _collectionFormResponses.put(_tmpKey_7, null)
        val _tmpKey_8: String = _stmt.getText(0)
        if (!_collectionCitations.containsKey(_tmpKey_8)) {
          _collectionCitations.put(_tmpKey_8, mutableListOf())
        }
      }
      // After reset the nine child loads each run their own statements on the same connection;
      // this statement is only rewound, not stepped, while they run.
      _stmt.reset()
      loadAttachments(_connection, _collectionAttachment)
      loadOptionItems(_connection, _collectionOptionItems)
      loadChoicesResponseOptionItems(_connection, _collectionChoicesResponseOptionItem)
      // loadCarousels, loadFormInputs, loadFormResponses and loadCitations each start further
      // nested loads, so these calls can run many queries before the second pass begins.
      loadCarousels(_connection, _collectionCarousel)
      loadRichLinks(_connection, _collectionRichLink)
      loadWebViews(_connection, _collectionWebView)
      loadFormInputs(_connection, _collectionFormInputs)
      loadFormResponses(_connection, _collectionFormResponses)
      loadCitations(_connection, _collectionCitations)
      while (_stmt.step()) {
        val _tmpKey_9: String = _stmt.getText(_columnIndexOfEntryId)
        if (_map.containsKey(_tmpKey_9)) {
          val _item_1: DatabaseMessage
          val _tmpEntryId: String = _stmt.getText(0)
          val _tmpMessageType: ConversationEntryMessageType
          val _tmp: String = _stmt.getText(1)
          // messageType must be one of the six names toMessageType lists, or the load throws
          // IllegalArgumentException.
          _tmpMessageType = toMessageType(_tmp)
          val _tmpFormatType: FormatType
          val _tmp_1: String = _stmt.getText(2)
          _tmpFormatType = FormatTypeConverter.parseFormatType(_tmp_1)
          val _tmpText: String?
          if (_stmt.isNull(3)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(3)
          }
          val _tmpInReplyToMessageId: String?
          if (_stmt.isNull(4)) {
            _tmpInReplyToMessageId = null
          } else {
            _tmpInReplyToMessageId = _stmt.getText(4)
          }
          val _tmpMessageReason: MessageReason?
          if (_stmt.isNull(5)) {
            _tmpMessageReason = null
          } else {
            val _tmp_2: String = _stmt.getText(5)
            // messageReason is converted only when present; a NULL column stays null instead of
            // reaching toMessageReason.
            _tmpMessageReason = toMessageReason(_tmp_2)
          }
          val _tmpIdentifier: String = _stmt.getText(6)
          _item_1 =
              DatabaseMessage(_tmpEntryId, _tmpMessageType, _tmpFormatType, _tmpText,
                  _tmpInReplyToMessageId, _tmpMessageReason, _tmpIdentifier)
          val _item_2: DatabaseAttachment?
          val _tmpKey_10: String = _stmt.getText(0)
          // get returns null for a message with no attachment row, the placeholder put in the
          // first pass.
          _item_2 = _collectionAttachment.get(_tmpKey_10)
          val _item_3: MutableList<DatabaseOptionItem>
          val _tmpKey_11: String = _stmt.getText(0)
          // getValue cannot throw for the list-valued children, whose keys were all added in the
          // first pass.
          _item_3 = _collectionOptionItems.getValue(_tmpKey_11)
          val _item_4: MutableList<DatabaseOptionItem>
          val _tmpKey_12: String = _stmt.getText(0)
          _item_4 = _collectionChoicesResponseOptionItem.getValue(_tmpKey_12)
          val _item_5: DatabaseCarouselWithRelated?
          val _tmpKey_13: String = _stmt.getText(0)
          _item_5 = _collectionCarousel.get(_tmpKey_13)
          val _item_6: DatabaseRichLink?
          val _tmpKey_14: String = _stmt.getText(0)
          _item_6 = _collectionRichLink.get(_tmpKey_14)
          val _item_7: DatabaseWebView?
          val _tmpKey_15: String = _stmt.getText(0)
          _item_7 = _collectionWebView.get(_tmpKey_15)
          val _item_8: DatabaseFormInputsWithRelated?
          val _tmpKey_16: String = _stmt.getText(0)
          _item_8 = _collectionFormInputs.get(_tmpKey_16)
          val _item_9: DatabaseFormResponseWithRelated?
          val _tmpKey_17: String = _stmt.getText(0)
          _item_9 = _collectionFormResponses.get(_tmpKey_17)
          val _item_10: MutableList<DatabaseCitationWithRelated>
          val _tmpKey_18: String = _stmt.getText(0)
          _item_10 = _collectionCitations.getValue(_tmpKey_18)
          // Replaces the null value the caller put for this entry id with the message and
          // everything loaded for it.
          _map.put(_tmpKey_9,
              DatabaseMessageWithRelated(_item_1, _item_2, _item_3, _item_4, _item_5,
              _item_6, _item_7, _item_8, _item_9, _item_10))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works like loadMessages, but the keys are message ids being replied to, and each value becomes
   * a message whose inReplyToMessageId equals that key. When several replies point to one key,
   * each later row replaces the earlier one, and without ORDER BY which reply remains is not
   * fixed.
   */
  fun loadMessagesByReplyTo(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseMessageWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadMessagesByReplyTo(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The grouping column is inReplyToMessageId, while every child map below is still keyed by
      // the reply's own entryId in column 0.
      val _columnIndexOfInReplyToMessageId: Int = getColumnIndex(_stmt,
          "inReplyToMessageId")
      if (_columnIndexOfInReplyToMessageId == -1) {
        return
      }
      val _collectionAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap()
      val _collectionOptionItems: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
      val _collectionChoicesResponseOptionItem: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap()
      val _collectionCarousel: ArrayMap<String, DatabaseCarouselWithRelated?> = ArrayMap()
      val _collectionRichLink: ArrayMap<String, DatabaseRichLink?> = ArrayMap()
      val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap()
      val _collectionFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> = ArrayMap()
      val _collectionFormResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> = ArrayMap()
      val _collectionCitations: ArrayMap<String, MutableList<DatabaseCitationWithRelated>> =
          ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        _collectionAttachment.put(_tmpKey, null)
        val _tmpKey_1: String = _stmt.getText(0)
        if (!_collectionOptionItems.containsKey(_tmpKey_1)) {
          _collectionOptionItems.put(_tmpKey_1, mutableListOf())
        }
        val _tmpKey_2: String = _stmt.getText(0)
        if (!_collectionChoicesResponseOptionItem.containsKey(_tmpKey_2)) {
          _collectionChoicesResponseOptionItem.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String = _stmt.getText(0)
        _collectionCarousel.put(_tmpKey_3, null)
        val _tmpKey_4: String = _stmt.getText(0)
        _collectionRichLink.put(_tmpKey_4, null)
        val _tmpKey_5: String = _stmt.getText(0)
        _collectionWebView.put(_tmpKey_5, null)
        val _tmpKey_6: String = _stmt.getText(0)
        _collectionFormInputs.put(_tmpKey_6, null)
        val _tmpKey_7: String = _stmt.getText(0)
        _collectionFormResponses.put(_tmpKey_7, null)
        val _tmpKey_8: String = _stmt.getText(0)
        if (!_collectionCitations.containsKey(_tmpKey_8)) {
          _collectionCitations.put(_tmpKey_8, mutableListOf())
        }
      }
      _stmt.reset()
      loadAttachments(_connection, _collectionAttachment)
      loadOptionItems(_connection, _collectionOptionItems)
      loadChoicesResponseOptionItems(_connection, _collectionChoicesResponseOptionItem)
      loadCarousels(_connection, _collectionCarousel)
      loadRichLinks(_connection, _collectionRichLink)
      loadWebViews(_connection, _collectionWebView)
      loadFormInputs(_connection, _collectionFormInputs)
      loadFormResponses(_connection, _collectionFormResponses)
      loadCitations(_connection, _collectionCitations)
      while (_stmt.step()) {
        // The column is nullable, so the key is read behind an isNull check and a row whose value
        // is NULL is skipped.
        val _tmpKey_9: String?
        if (_stmt.isNull(_columnIndexOfInReplyToMessageId)) {
          _tmpKey_9 = null
        } else {
          _tmpKey_9 = _stmt.getText(_columnIndexOfInReplyToMessageId)
        }
        if (_tmpKey_9 != null) {
          if (_map.containsKey(_tmpKey_9)) {
            val _item_1: DatabaseMessage
            val _tmpEntryId: String = _stmt.getText(0)
            val _tmpMessageType: ConversationEntryMessageType
            val _tmp: String = _stmt.getText(1)
            _tmpMessageType = toMessageType(_tmp)
            val _tmpFormatType: FormatType
            val _tmp_1: String = _stmt.getText(2)
            _tmpFormatType = FormatTypeConverter.parseFormatType(_tmp_1)
            val _tmpText: String?
            if (_stmt.isNull(3)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(3)
            }
            val _tmpInReplyToMessageId: String?
            if (_stmt.isNull(4)) {
              _tmpInReplyToMessageId = null
            } else {
              _tmpInReplyToMessageId = _stmt.getText(4)
            }
            val _tmpMessageReason: MessageReason?
            if (_stmt.isNull(5)) {
              _tmpMessageReason = null
            } else {
              val _tmp_2: String = _stmt.getText(5)
              _tmpMessageReason = toMessageReason(_tmp_2)
            }
            val _tmpIdentifier: String = _stmt.getText(6)
            _item_1 =
                DatabaseMessage(_tmpEntryId, _tmpMessageType, _tmpFormatType, _tmpText,
                    _tmpInReplyToMessageId, _tmpMessageReason, _tmpIdentifier)
            val _item_2: DatabaseAttachment?
            val _tmpKey_10: String = _stmt.getText(0)
            _item_2 = _collectionAttachment.get(_tmpKey_10)
            val _item_3: MutableList<DatabaseOptionItem>
            val _tmpKey_11: String = _stmt.getText(0)
            _item_3 = _collectionOptionItems.getValue(_tmpKey_11)
            val _item_4: MutableList<DatabaseOptionItem>
            val _tmpKey_12: String = _stmt.getText(0)
            _item_4 = _collectionChoicesResponseOptionItem.getValue(_tmpKey_12)
            val _item_5: DatabaseCarouselWithRelated?
            val _tmpKey_13: String = _stmt.getText(0)
            _item_5 = _collectionCarousel.get(_tmpKey_13)
            val _item_6: DatabaseRichLink?
            val _tmpKey_14: String = _stmt.getText(0)
            _item_6 = _collectionRichLink.get(_tmpKey_14)
            val _item_7: DatabaseWebView?
            val _tmpKey_15: String = _stmt.getText(0)
            _item_7 = _collectionWebView.get(_tmpKey_15)
            val _item_8: DatabaseFormInputsWithRelated?
            val _tmpKey_16: String = _stmt.getText(0)
            _item_8 = _collectionFormInputs.get(_tmpKey_16)
            val _item_9: DatabaseFormResponseWithRelated?
            val _tmpKey_17: String = _stmt.getText(0)
            _item_9 = _collectionFormResponses.get(_tmpKey_17)
            val _item_10: MutableList<DatabaseCitationWithRelated>
            val _tmpKey_18: String = _stmt.getText(0)
            _item_10 = _collectionCitations.getValue(_tmpKey_18)
            // Stored under the replied-to id, not under the reply's own entryId.
            _map.put(_tmpKey_9,
                DatabaseMessageWithRelated(_item_1, _item_2, _item_3, _item_4, _item_5,
                _item_6, _item_7, _item_8, _item_9, _item_10))
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseOptionItem whose parentId matches a key, with no junction table;
   * loadMessages and loadParticipantMenus both call it with entry ids as keys.
   */
  fun loadOptionItems(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadOptionItems(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Here the grouping column is looked up by name, unlike the junction loaders, which read
      // their key at a fixed index.
      val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      if (_columnIndexOfParentId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentId)
        val _item_1: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseOptionItem
          val _tmpOptionId: String = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String = _stmt.getText(2)
          val _tmpType_1: FormatType = FormatTypeConverter.parseFormatType(_tmpType)
          val _tmpSortId: Int = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String = _stmt.getText(5)
          _item_2 =
              DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
                  _tmpOptionValue, _tmpParentId)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds at most one participant menu per entry id; the menu holds only its entryId plus the
   * option items whose parentId is that entryId.
   */
  fun loadParticipantMenus(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseParticipantMenuWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadParticipantMenus(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEntryId: Int = getColumnIndex(_stmt, "entryId")
      if (_columnIndexOfEntryId == -1) {
        return
      }
      val _collectionItems: ArrayMap<String, MutableList<DatabaseOptionItem>> = ArrayMap()
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(0)
        if (!_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      loadOptionItems(_connection, _collectionItems)
      while (_stmt.step()) {
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfEntryId)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DatabaseParticipantMenu
          val _tmpEntryId: String = _stmt.getText(0)
          _item_1 = DatabaseParticipantMenu(_tmpEntryId)
          // The item list was created for this entryId in the first pass, so getValue finds it,
          // and a menu without items still gets an empty list.
          val _item_2: MutableList<DatabaseOptionItem> = _collectionItems.getValue(_stmt.getText(0))
          _map.put(_tmpKey_1,
              DatabaseParticipantMenuWithRelated(_item_1, _item_2))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Looks up one participant per entry id through DatabaseConversationEntryParticipantCrossRef,
   * joined on subject; with several participants on one entry, the last row stepped replaces the
   * others.
   */
  fun loadParticipants(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseParticipant?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadParticipants(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Index 6 is _junction.entryId, the grouping key.
        val _tmpKey: String = _stmt.getText(6)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseParticipant
          val _tmpSubject: String = _stmt.getText(0)
          val _tmpIsScoped: Boolean
          val _tmp: Int = _stmt.getLong(1).toInt()
          _tmpIsScoped = (_tmp != 0)
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          val _tmpDisplayName: String = _stmt.getText(5)
          _item_1 =
              DatabaseParticipant(_tmpSubject, _tmpIsScoped, _tmpApp, _tmpRole, _tmpContext,
                  _tmpDisplayName)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every DatabaseRecordResult of an entry id to the list that loadFormResponses
   * pre-created for it.
   */
  fun loadRecordResults(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseRecordResult>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadRecordResults(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseRecordResult>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseRecordResult
          val _tmpParentEntryId: String = _stmt.getText(0)
          val _tmpRecordReferenceId: String = _stmt.getText(1)
          val _tmpIsCreated: Boolean
          val _tmp: Int = _stmt.getLong(2).toInt()
          // isCreated is a non-null boolean stored as an integer; nonzero reads true.
          _tmpIsCreated = (_tmp != 0)
          val _tmpResultMessage: String?
          if (_stmt.isNull(3)) {
            _tmpResultMessage = null
          } else {
            _tmpResultMessage = _stmt.getText(3)
          }
          // The constructor takes resultMessage before isCreated, the reverse of their column
          // order, so arguments must be matched by meaning, not by SELECT position.
          _item_2 =
              DatabaseRecordResult(_tmpParentEntryId, _tmpRecordReferenceId, _tmpResultMessage,
                  _tmpIsCreated)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one rich link per entry id; of its eight columns only description may be NULL.
   */
  fun loadRichLinks(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseRichLink?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadRichLinks(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseRichLink
          val _tmpImageId: String = _stmt.getText(0)
          val _tmpTitle: String = _stmt.getText(1)
          val _tmpUrl: String = _stmt.getText(2)
          val _tmpAssetUrl: String = _stmt.getText(3)
          val _tmpMimeType: String = _stmt.getText(4)
          val _tmpDescription: String?
          if (_stmt.isNull(5)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(5)
          }
          val _tmpName: String = _stmt.getText(6)
          val _tmpParentEntryId: String = _stmt.getText(7)
          _item_1 =
              DatabaseRichLink(_tmpImageId, _tmpTitle, _tmpUrl, _tmpAssetUrl, _tmpMimeType,
                  _tmpDescription, _tmpName, _tmpParentEntryId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one routing result per entry id, with an optional embedded EstimatedWaitTime.
   */
  fun loadRoutingResults(_connection: SQLiteConnection, _map: ArrayMap<String,
      DatabaseRoutingResult?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadRoutingResults(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseRoutingResult
          val _tmpId: String = _stmt.getText(0)
          val _tmpRecordId: String = _stmt.getText(1)
          val _tmpFailureType: RoutingFailureType
          val _tmp: String = _stmt.getText(2)
          // failureType and routingType must each match one name of their converter, or the load
          // throws IllegalArgumentException.
          _tmpFailureType = toRoutingFailureType(_tmp)
          val _tmpRoutingType: RoutingType
          val _tmp_1: String = _stmt.getText(3)
          _tmpRoutingType = toRoutingType(_tmp_1)
          val _tmpFailureReason: String = _stmt.getText(4)
          val _tmpParentEntryId: String = _stmt.getText(5)
          // EstimatedWaitTime is null only when both its columns are NULL. Otherwise each part is
          // read on its own: isEWTRequested 1 with a NULL seconds column gives
          // EstimatedWaitTime(true, null).
          val _tmpEstimatedWaitTime: EstimatedWaitTime?
          if (_stmt.isNull(6) && _stmt.isNull(7)) {
            _tmpEstimatedWaitTime = null
          } else {
            val _tmpIsEWTRequested: Boolean?
            val _tmp_2: Int? = if (_stmt.isNull(6)) null else _stmt.getLong(6).toInt()
            _tmpIsEWTRequested = _tmp_2?.let { _tmp_2 != 0 }
            val _tmpEstimatedWaitTimeInSeconds: Int?
            if (_stmt.isNull(7)) {
              _tmpEstimatedWaitTimeInSeconds = null
            } else {
              _tmpEstimatedWaitTimeInSeconds = _stmt.getLong(7).toInt()
            }
            _tmpEstimatedWaitTime = EstimatedWaitTime(_tmpIsEWTRequested,
                _tmpEstimatedWaitTimeInSeconds)
          }
          // The constructor takes the wait time before parentEntryId, not in column order.
          _item_1 =
              DatabaseRoutingResult(_tmpId, _tmpRecordId, _tmpFailureType, _tmpRoutingType,
                  _tmpFailureReason, _tmpEstimatedWaitTime, _tmpParentEntryId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one routing work result per entry id; workType must match one of the eight names
   * in toRoutingWorkType.
   */
  fun loadRoutingWorkResults(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseRoutingWorkResult?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadRoutingWorkResults(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseRoutingWorkResult
          val _tmpId: String = _stmt.getText(0)
          val _tmpWorkType: RoutingWorkType
          val _tmp: String = _stmt.getText(1)
          _tmpWorkType = toRoutingWorkType(_tmp)
          val _tmpParentEntryId: String = _stmt.getText(2)
          _item_1 = DatabaseRoutingWorkResult(_tmpId, _tmpWorkType, _tmpParentEntryId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one select input per section id, with its option items grouped under that same
   * section id.
   */
  fun loadSelectInputs(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseSelectInputWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadSelectInputs(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentSectionId: Int = getColumnIndex(_stmt, "parentSectionId")
      if (_columnIndexOfParentSectionId == -1) {
        return
      }
      val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
          LongSparseArray()
      while (_stmt.step()) {
        // Column 0 is parentSectionId, so options are grouped by section, matching the
        // _junction.parentSectionId key that loadFormOptionItems reads.
        val _tmpKey: Long = _stmt.getLong(0)
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, mutableListOf())
        }
      }
      _stmt.reset()
      loadFormOptionItems(_connection, _collectionOptionItems)
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentSectionId)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseSelectInput
          val _tmpParentSectionId: Long = _stmt.getLong(0)
          val _tmpId: String = _stmt.getText(1)
          val _tmpLabel: String = _stmt.getText(2)
          val _tmpHintText: String?
          if (_stmt.isNull(3)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(3)
          }
          val _tmpRequired: Int? = if (_stmt.isNull(4)) null else _stmt.getLong(4).toInt()
          val _tmpRequired_1: Boolean?
          _tmpRequired_1 = _tmpRequired?.let { _tmpRequired != 0 }
          // multipleSelection is a non-null boolean, while required stays nullable as in the other
          // input loaders.
          val _tmpMultipleSelection: Boolean
          val _tmp: Int = _stmt.getLong(5).toInt()
          _tmpMultipleSelection = (_tmp != 0)
          val _tmpSelectedOptionIndex: Int?
          if (_stmt.isNull(6)) {
            _tmpSelectedOptionIndex = null
          } else {
            // selectedOptionIndex is nullable; a stored value is narrowed to Int.
            _tmpSelectedOptionIndex = _stmt.getLong(6).toInt()
          }
          val _tmpInputType: InputType
          val _tmp_1: String = _stmt.getText(7)
          _tmpInputType = toInputType(_tmp_1)
          _item_1 =
              DatabaseSelectInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText,
                  _tmpRequired_1, _tmpMultipleSelection, _tmpSelectedOptionIndex, _tmpInputType)
          val _item_2: MutableList<DatabaseOptionItem>?
          val _key_1: Long = _stmt.getLong(0)
          _item_2 = _collectionOptionItems.get(_key_1)
          if (_item_2 != null) {
            _map.put(_key, DatabaseSelectInputWithRelated(_item_1, _item_2))
          } else {
            error("Required value was null.")
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends every section of a form's entry id to its list. Each section's Long id keys three
   * single-valued child maps, so a section may carry a select input, a date picker and a text
   * input, any of which can be null.
   */
  fun loadSingleInputSections(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadSingleInputSections(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      val _collectionSelectInput:
          LongSparseArray<DatabaseSelectInputWithRelated?> = LongSparseArray()
      val _collectionDatePickerInput: LongSparseArray<DatabaseDatePickerInput?> = LongSparseArray()
      val _collectionTextInput: LongSparseArray<DatabaseTextInput?> = LongSparseArray()
      while (_stmt.step()) {
        // Column 4 is the section id, the parentSectionId that each input loader binds.
        val _tmpKey: Long = _stmt.getLong(4)
        _collectionSelectInput.put(_tmpKey, null)
        val _tmpKey_1: Long = _stmt.getLong(4)
        _collectionDatePickerInput.put(_tmpKey_1, null)
        val _tmpKey_2: Long = _stmt.getLong(4)
        _collectionTextInput.put(_tmpKey_2, null)
      }
      _stmt.reset()
      // The three input loads are independent of each other; only loadSelectInputs nests further,
      // for its option items.
      loadSelectInputs(_connection, _collectionSelectInput)
      loadDatePickerInputs(_connection, _collectionDatePickerInput)
      loadTextInputs(_connection, _collectionTextInput)
      while (_stmt.step()) {
        val _tmpKey_3: String = _stmt.getText(_columnIndexOfParentEntryId)
        val _item_1: MutableList<DatabaseSingleInputSectionWithRelated>? = _map.get(_tmpKey_3)
        if (_item_1 != null) {
          val _item_2: DatabaseSingleInputSection
          val _tmpParentEntryId: String = _stmt.getText(0)
          val _tmpNextSectionInputId: String?
          if (_stmt.isNull(1)) {
            _tmpNextSectionInputId = null
          } else {
            _tmpNextSectionInputId = _stmt.getText(1)
          }
          val _tmpSubmitForm: Boolean?
          val _tmp: Int? = if (_stmt.isNull(2)) null else _stmt.getLong(2).toInt()
          // submitForm is a nullable boolean: NULL stays null, 0 reads false, nonzero reads true.
          _tmpSubmitForm = _tmp?.let { _tmp != 0 }
          val _tmpSectionType: SectionType
          val _tmp_1: String = _stmt.getText(3)
          // Only SingleInputSection is a known sectionType; anything else throws and aborts the
          // form load.
          _tmpSectionType = toSectionType(_tmp_1)
          val _tmpSingleInputSectionId: Long = _stmt.getLong(4)
          _item_2 =
              DatabaseSingleInputSection(_tmpParentEntryId, _tmpNextSectionInputId, _tmpSubmitForm,
              _tmpSectionType, _tmpSingleInputSectionId)
          val _item_3: DatabaseSelectInputWithRelated?
          val _key: Long = _stmt.getLong(4)
          _item_3 = _collectionSelectInput.get(_key)
          val _item_4: DatabaseDatePickerInput?
          val _key_1: Long = _stmt.getLong(4)
          _item_4 = _collectionDatePickerInput.get(_key_1)
          val _item_5: DatabaseTextInput?
          val _key_2: Long = _stmt.getLong(4)
          _item_5 = _collectionTextInput.get(_key_2)
          // Sections are appended with their inputs even when all three inputs are null.
          _item_1.add(DatabaseSingleInputSectionWithRelated(_item_2,
              _item_3, _item_4, _item_5))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends streaming tokens to the list of their targetMessageIdentifier, which is the key here
   * rather than an entry id.
   */
  fun loadStreamingTokens(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseStreamingToken>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { loadStreamingTokens(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`text`,`valid`,`reason` FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfTargetMessageIdentifier: Int = getColumnIndex(_stmt,
          "targetMessageIdentifier")
      if (_columnIndexOfTargetMessageIdentifier == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfTargetMessageIdentifier)
        val _item_1: MutableList<DatabaseStreamingToken>? = _map.get(_tmpKey)
        if (_item_1 != null) {
          val _item_2: DatabaseStreamingToken
          val _tmpTokenType: StreamingTokenType
          val _tmp: String = _stmt.getText(0)
          // tokenType must be one of the two names in toStreamingTokenType.
          _tmpTokenType = toStreamingTokenType(_tmp)
          val _tmpSequenceNumber: Int = _stmt.getLong(1).toInt()
          val _tmpTimestamp: Long = _stmt.getLong(2)
          val _tmpTargetMessageIdentifier: String = _stmt.getText(3)
          val _tmpText: String?
          if (_stmt.isNull(4)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(4)
          }
          // The validation result is null only when both valid and reason are NULL. If only reason
          // is set, valid reads as 0, so the result carries valid false with that reason.
          val _tmpValidationResult: StreamingTokenValidationResult?
          if (_stmt.isNull(5) && _stmt.isNull(6)) {
            _tmpValidationResult = null
          } else {
            val _tmpValid: Boolean
            val _tmp_1: Int = _stmt.getLong(5).toInt()
            _tmpValid = (_tmp_1 != 0)
            val _tmpReason: String?
            if (_stmt.isNull(6)) {
              _tmpReason = null
            } else {
              _tmpReason = _stmt.getText(6)
            }
            _tmpValidationResult = StreamingTokenValidationResult(_tmpValid, _tmpReason)
          }
          _item_2 =
              DatabaseStreamingToken(_tmpTokenType, _tmpSequenceNumber, _tmpTimestamp,
                  _tmpTargetMessageIdentifier, _tmpText, _tmpValidationResult)
          _item_1.add(_item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one text input per section id. Its optional enum columns, textInputType,
   * textContentType and keyboardType, are converted only when non-NULL, so NULL never reaches a
   * converter that would throw.
   */
  fun loadTextInputs(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseTextInput?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { loadTextInputs(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentSectionId: Int = getColumnIndex(_stmt, "parentSectionId")
      if (_columnIndexOfParentSectionId == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfParentSectionId)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseTextInput
          val _tmpParentSectionId: Long = _stmt.getLong(0)
          val _tmpId: String = _stmt.getText(1)
          val _tmpLabel: String = _stmt.getText(2)
          val _tmpHintText: String?
          if (_stmt.isNull(3)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(3)
          }
          val _tmpRequired: Int? = if (_stmt.isNull(4)) null else _stmt.getLong(4).toInt()
          val _tmpRequired_1: Boolean?
          _tmpRequired_1 = _tmpRequired?.let { _tmpRequired != 0 }
          val _tmpTextInputType: TextInputType?
          if (_stmt.isNull(5)) {
            _tmpTextInputType = null
          } else {
            val _tmp: String = _stmt.getText(5)
            _tmpTextInputType = toTextInputType(_tmp)
          }
          val _tmpPlaceholder: String?
          if (_stmt.isNull(6)) {
            _tmpPlaceholder = null
          } else {
            _tmpPlaceholder = _stmt.getText(6)
          }
          val _tmpPrefixText: String?
          if (_stmt.isNull(7)) {
            _tmpPrefixText = null
          } else {
            _tmpPrefixText = _stmt.getText(7)
          }
          val _tmpMaximumCharacterCount: Int?
          if (_stmt.isNull(8)) {
            _tmpMaximumCharacterCount = null
          } else {
            // maximumCharacterCount is nullable and narrowed to Int when present.
            _tmpMaximumCharacterCount = _stmt.getLong(8).toInt()
          }
          val _tmpTextContentType: TextContentType?
          if (_stmt.isNull(9)) {
            _tmpTextContentType = null
          } else {
            val _tmp_1: String = _stmt.getText(9)
            _tmpTextContentType = toTextContentType(_tmp_1)
          }
          val _tmpKeyboardType: TextKeyboardType?
          if (_stmt.isNull(10)) {
            _tmpKeyboardType = null
          } else {
            val _tmp_2: String = _stmt.getText(10)
            _tmpKeyboardType = toTextKeyboardType(_tmp_2)
          }
          val _tmpInputType: InputType
          val _tmp_3: String = _stmt.getText(11)
          // inputType is required; unknown text throws from toInputType.
          _tmpInputType = toInputType(_tmp_3)
          _item_1 =
              DatabaseTextInput(_tmpParentSectionId, _tmpId, _tmpLabel, _tmpHintText,
                  _tmpRequired_1, _tmpTextInputType, _tmpPlaceholder, _tmpPrefixText,
                  _tmpMaximumCharacterCount, _tmpTextContentType, _tmpKeyboardType, _tmpInputType)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one DatabaseUnknownEntry per entry id; it carries only its id and parentEntryId.
   */
  fun loadUnknownEntries(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseUnknownEntry?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadUnknownEntries(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseUnknownEntry
          val _tmpId: String = _stmt.getText(0)
          val _tmpParentEntryId: String = _stmt.getText(1)
          _item_1 = DatabaseUnknownEntry(_tmpId, _tmpParentEntryId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills at most one web view per entry id, turning stored text into URIs and two parameter maps.
   */
  fun loadWebViews(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseWebView?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { loadWebViews(_connection, it) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentEntryId: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_columnIndexOfParentEntryId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseWebView
          val _tmpId: String = _stmt.getText(0)
          val _tmpTitle: String = _stmt.getText(1)
          val _tmpUrl: String?
          if (_stmt.isNull(2)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(2)
          }
          // url may be NULL and is passed to URLUtils.toUri either way; what toUri returns for
          // null is decided by that utility.
          val _tmp = URLUtils.toUri(_tmpUrl)
          val _tmp_1: String = _stmt.getText(3)
          // queryParams and pathParams are read as non-null JSON text and decoded by
          // MapConverter.fromJsonString.
          val _tmpQueryParams = MapConverter.fromJsonString(_tmp_1)
          val _tmp_2: String = _stmt.getText(4)
          val _tmpPathParams = MapConverter.fromJsonString(_tmp_2)
          val _tmpParentEntryId: String = _stmt.getText(5)
          val _tmpFormattedUrlText: String?
          if (_stmt.isNull(6)) {
            _tmpFormattedUrlText = null
          } else {
            _tmpFormattedUrlText = _stmt.getText(6)
          }
          // formattedUrl goes through the same nullable conversion as url.
          val _tmpFormattedUrl = URLUtils.toUri(_tmpFormattedUrlText)
          _item_1 =
              DatabaseWebView(_tmpId, _tmpTitle, _tmp, _tmpQueryParams, _tmpPathParams,
                  _tmpParentEntryId, _tmpFormattedUrl)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  companion object {
    /**
     * Returns an empty list: no converter classes are declared through it.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * The when lists every ConversationEntryType constant without an else, so the compiler
     * requires a new branch when a constant is added. Each text equals the constant's name, so
     * RoutingResult becomes RoutingResult.
     */
    @JvmStatic
    fun conversationEntryTypeToString(_this: ConversationEntryDao_Impl,
        _value: ConversationEntryType): String {
      val _tmp: String
      _tmp = when (_value) {
        ConversationEntryType.Message -> "Message"
        ConversationEntryType.ParticipantChanged -> "ParticipantChanged"
        ConversationEntryType.TypingIndicator -> "TypingIndicator"
        ConversationEntryType.TypingStartedIndicator -> "TypingStartedIndicator"
        ConversationEntryType.TypingStoppedIndicator -> "TypingStoppedIndicator"
        ConversationEntryType.ProgressIndicator -> "ProgressIndicator"
        ConversationEntryType.DeliveryAcknowledgement -> "DeliveryAcknowledgement"
        ConversationEntryType.ReadAcknowledgement -> "ReadAcknowledgement"
        ConversationEntryType.RoutingResult -> "RoutingResult"
        ConversationEntryType.RoutingWorkResult -> "RoutingWorkResult"
        ConversationEntryType.StreamingToken -> "StreamingToken"
        ConversationEntryType.UnknownEntry -> "UnknownEntry"
      }
      return _tmp
    }

    /**
     * Inverse of conversationEntryTypeToString: every text that function produces maps back to the
     * same constant. Matching is exact, so a lower-case message throws IllegalArgumentException.
     */
    @JvmStatic
    fun stringToConversationEntryType(_this: ConversationEntryDao_Impl,
        _value: String): ConversationEntryType {
      val _tmp: ConversationEntryType
      _tmp = when (_value) {
        "Message" -> ConversationEntryType.Message
        "ParticipantChanged" -> ConversationEntryType.ParticipantChanged
        "TypingIndicator" -> ConversationEntryType.TypingIndicator
        "TypingStartedIndicator" -> ConversationEntryType.TypingStartedIndicator
        "TypingStoppedIndicator" -> ConversationEntryType.TypingStoppedIndicator
        "ProgressIndicator" -> ConversationEntryType.ProgressIndicator
        "DeliveryAcknowledgement" -> ConversationEntryType.DeliveryAcknowledgement
        "ReadAcknowledgement" -> ConversationEntryType.ReadAcknowledgement
        "RoutingResult" -> ConversationEntryType.RoutingResult
        "RoutingWorkResult" -> ConversationEntryType.RoutingWorkResult
        "StreamingToken" -> ConversationEntryType.StreamingToken
        "UnknownEntry" -> ConversationEntryType.UnknownEntry
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadFormErrors for errorType; accepts four names.
     */
    @JvmStatic
    fun toFormErrorType(_value: String): ErrorType {
      val _tmp: ErrorType
      _tmp = when (_value) {
        "InternalServerError" -> ErrorType.InternalServerError
        "InvalidFormResponse" -> ErrorType.InvalidFormResponse
        "ApiResultErrorCode" -> ErrorType.ApiResultErrorCode
        "FormRequestExpired" -> ErrorType.FormRequestExpired
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadFormResponses for resultType; accepts three names.
     */
    @JvmStatic
    fun toFormResultType(_value: String): FormResultType {
      val _tmp: FormResultType
      _tmp = when (_value) {
        "FormErrorResult" -> FormResultType.FormErrorResult
        "FormInputsResponse" -> FormResultType.FormInputsResponse
        "FormRecordsResult" -> FormResultType.FormRecordsResult
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Shared by the date picker, select and text input loaders for their required inputType
     * column.
     */
    @JvmStatic
    fun toInputType(_value: String): InputType {
      val _tmp: InputType
      _tmp = when (_value) {
        "DatePickerInput" -> InputType.DatePickerInput
        "OptionPickerInput" -> InputType.OptionPickerInput
        "TextInput" -> InputType.TextInput
        "SelectInput" -> InputType.SelectInput
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Private; used only by loadInputValues.
     */
    private fun toInputValueType(_value: String): InputValueType {
      val _tmp: InputValueType
      _tmp = when (_value) {
        "SingleInputValue" -> InputValueType.SingleInputValue
        "SelectedOptionsInputValue" -> InputValueType.SelectedOptionsInputValue
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by both message loaders, and only when messageReason is not NULL.
     */
    @JvmStatic
    fun toMessageReason(_value: String): MessageReason {
      val _tmp: MessageReason
      _tmp = when (_value) {
        "AutomatedResponse" -> MessageReason.AutomatedResponse
        "Consent" -> MessageReason.Consent
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by both message loaders. StreamingToken here is a message type, separate from the
     * StreamingToken constant of ConversationEntryType.
     */
    @JvmStatic
    fun toMessageType(_value: String): ConversationEntryMessageType {
      val _tmp: ConversationEntryMessageType
      _tmp = when (_value) {
        "FormResponseMessage" -> ConversationEntryMessageType.FormResponseMessage
        "ChoicesMessage" -> ConversationEntryMessageType.ChoicesMessage
        "StaticContentMessage" -> ConversationEntryMessageType.StaticContentMessage
        "StreamingToken" -> ConversationEntryMessageType.StreamingToken
        "ChoicesResponseMessage" -> ConversationEntryMessageType.ChoicesResponseMessage
        "FormMessage" -> ConversationEntryMessageType.FormMessage
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadEntries; Unknown is a stored name like Add and Remove, not a fallback, so
     * unmatched text still throws.
     */
    @JvmStatic
    fun toParticipantChangedOperation(_value: String): ParticipantChangedOperation {
      val _tmp: ParticipantChangedOperation
      _tmp = when (_value) {
        "Unknown" -> ParticipantChangedOperation.Unknown
        "Add" -> ParticipantChangedOperation.Add
        "Remove" -> ParticipantChangedOperation.Remove
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * None and Unknown are stored names; neither stands in for a NULL column, and
     * loadRoutingResults reads failureType as non-null text.
     */
    @JvmStatic
    fun toRoutingFailureType(_value: String): RoutingFailureType {
      val _tmp: RoutingFailureType
      _tmp = when (_value) {
        "Cancelled" -> RoutingFailureType.Cancelled
        "SubmissionError" -> RoutingFailureType.SubmissionError
        "RoutingError" -> RoutingFailureType.RoutingError
        "None" -> RoutingFailureType.None
        "Unknown" -> RoutingFailureType.Unknown
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadRoutingResults for routingType; accepts four names.
     */
    @JvmStatic
    fun toRoutingType(_value: String): RoutingType {
      val _tmp: RoutingType
      _tmp = when (_value) {
        "Conference" -> RoutingType.Conference
        "Initial" -> RoutingType.Initial
        "Transfer" -> RoutingType.Transfer
        "Unknown" -> RoutingType.Unknown
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Accepts eight names; Unknown must be stored literally to match.
     */
    @JvmStatic
    fun toRoutingWorkType(_value: String): RoutingWorkType {
      val _tmp: RoutingWorkType
      _tmp = when (_value) {
        "Accepted" -> RoutingWorkType.Accepted
        "Cancelled" -> RoutingWorkType.Cancelled
        "TransferError" -> RoutingWorkType.TransferError
        "Transferred" -> RoutingWorkType.Transferred
        "Assigned" -> RoutingWorkType.Assigned
        "Declined" -> RoutingWorkType.Declined
        "Unknown" -> RoutingWorkType.Unknown
        "Closed" -> RoutingWorkType.Closed
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Accepts a single name, so any other sectionType stored in DatabaseSingleInputSection fails
     * the whole form load.
     */
    private fun toSectionType(_value: String): SectionType {
      val _tmp: SectionType
      _tmp = when (_value) {
        "SingleInputSection" -> SectionType.SingleInputSection
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Private; used by loadStreamingTokens.
     */
    private fun toStreamingTokenType(_value: String): StreamingTokenType {
      val _tmp: StreamingTokenType
      _tmp = when (_value) {
        "StreamingTokenValidation" -> StreamingTokenType.StreamingTokenValidation
        "MessageStreamingToken" -> StreamingTokenType.MessageStreamingToken
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * URL and EmailAddress also appear in toTextKeyboardType; the column being read decides which
     * enum they become.
     */
    @JvmStatic
    fun toTextContentType(_value: String): TextContentType {
      val _tmp: TextContentType
      _tmp = when (_value) {
        "FullStreetAddress" -> TextContentType.FullStreetAddress
        "CreditCardNumber" -> TextContentType.CreditCardNumber
        "JobTitle" -> TextContentType.JobTitle
        "FamilyName" -> TextContentType.FamilyName
        "AddressCityAndState" -> TextContentType.AddressCityAndState
        "EmailAddress" -> TextContentType.EmailAddress
        "GivenName" -> TextContentType.GivenName
        "PostalCode" -> TextContentType.PostalCode
        "OneTimeCode" -> TextContentType.OneTimeCode
        "Username" -> TextContentType.Username
        "NewPassword" -> TextContentType.NewPassword
        "TelephoneNumber" -> TextContentType.TelephoneNumber
        "URL" -> TextContentType.URL
        "Name" -> TextContentType.Name
        "Nickname" -> TextContentType.Nickname
        "CountryName" -> TextContentType.CountryName
        "AddressCity" -> TextContentType.AddressCity
        "AddressState" -> TextContentType.AddressState
        "Sublocality" -> TextContentType.Sublocality
        "NamePrefix" -> TextContentType.NamePrefix
        "MiddleName" -> TextContentType.MiddleName
        "NameSuffix" -> TextContentType.NameSuffix
        "Password" -> TextContentType.Password
        "OrganizationName" -> TextContentType.OrganizationName
        "Location" -> TextContentType.Location
        "StreetAddressLine1" -> TextContentType.StreetAddressLine1
        "StreetAddressLine2" -> TextContentType.StreetAddressLine2
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadTextInputs only for a non-NULL textInputType; spelling is exact, so SingleLine
     * with a capital L throws.
     */
    private fun toTextInputType(_value: String): TextInputType {
      val _tmp: TextInputType
      _tmp = when (_value) {
        "Singleline" -> TextInputType.Singleline
        "Multiline" -> TextInputType.Multiline
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadTextInputs only for a non-NULL keyboardType.
     */
    @JvmStatic
    fun toTextKeyboardType(_value: String): TextKeyboardType {
      val _tmp: TextKeyboardType
      _tmp = when (_value) {
        "PhonePad" -> TextKeyboardType.PhonePad
        "Default" -> TextKeyboardType.Default
        "EmailAddress" -> TextKeyboardType.EmailAddress
        "NumbersAndPunctuation" -> TextKeyboardType.NumbersAndPunctuation
        "NumberPad" -> TextKeyboardType.NumberPad
        "NamePhonePad" -> TextKeyboardType.NamePhonePad
        "URL" -> TextKeyboardType.URL
        "DecimalPad" -> TextKeyboardType.DecimalPad
        "Twitter" -> TextKeyboardType.Twitter
        "WebSearch" -> TextKeyboardType.WebSearch
        "AsciiCapable" -> TextKeyboardType.AsciiCapable
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }

    /**
     * Used by loadInputValues only for a non-NULL valueType; six names are accepted.
     */
    @JvmStatic
    fun toValueType(_value: String): ValueType {
      val _tmp: ValueType
      _tmp = when (_value) {
        "DateTimeValue" -> ValueType.DateTimeValue
        "UrlValue" -> ValueType.UrlValue
        "IntegerValue" -> ValueType.IntegerValue
        "DoubleValue" -> ValueType.DoubleValue
        "TextValue" -> ValueType.TextValue
        "DateValue" -> ValueType.DateValue
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
      }
      return _tmp
    }
  }
}
