/*
 * Runs one query for DatabaseConversation rows and returns each row wrapped as a
 * DatabaseConversationWithRelated, together with its related lists and entries. The statement is
 * stepped twice. The first pass only gathers keys from each row into eight maps: identifier blobs,
 * watermark entry ids and lastActivityTimestamp values. The dao's loader methods are then handed
 * those maps. After a reset, the second pass builds every object and reads its related values back
 * out of the same maps. The statement is prepared and closed within one invoke, so each call runs
 * the query afresh on the connection it is given.
 */
package app.db.actions

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.UUIDUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.dao.ConversationDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.UUID
import kotlin.jvm.functions.Function1

/**
 * The constructor holds the query arguments. The SQL below uses timestamp as the upper bound on
 * createdAt, identifier as an optional single-conversation filter and limit as a row cap, where 0
 * means none. dao supplies the loader calls.
 */
class ConversationWithRelatedQuery2(val timestamp: Long, val identifier: UUID?, val limit: Int,
        val dao: ConversationDao_Impl) :
    Function1<SQLiteConnection, List<DatabaseConversationWithRelated>> {
    override fun invoke(connection: SQLiteConnection): List<DatabaseConversationWithRelated> {
        val _argTimestamp: Long = timestamp
        val _argIdentifier: UUID? = identifier
        val _argLimit: Int = limit
        // The SQL has eight placeholders, bound in order below. createdAt is read through IFNULL,
        // so a row with no createdAt compares as 0; with timestamp 1000, such a row passes. In the
        // LIMIT clause a 0 becomes LIMIT -1, which SQLite treats as no limit, while any other
        // value caps the row count.
        val _stmt: SQLiteStatement = connection.prepare("\n            \n            SELECT * FROM DatabaseConversation\n" +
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
            "        ")
        try {
            var _argIndex: Int = 1
            // Binding 1 to the first placeholder makes the CASE always take its first branch. Only
            // rows with IFNULL(createdAt, 0) strictly below timestamp match, and the third
            // placeholder feeds a branch that is never taken.
            _stmt.bindLong(_argIndex, 1)
            _argIndex = 2
            _stmt.bindLong(_argIndex, _argTimestamp)
            _argIndex = 3
            _stmt.bindLong(_argIndex, _argTimestamp)
            _argIndex = 4
            // Placeholders 4 and 5 carry the same value, either the identifier as a blob or NULL.
            // With NULL the filter becomes identifier = identifier, which holds for any row whose
            // identifier is not NULL, so no single conversation is picked out.
            if (_argIdentifier == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_argIdentifier))
            }
            _argIndex = 5
            if (_argIdentifier == null) {
              _stmt.bindNull(_argIndex)
            } else {
              _stmt.bindBlob(_argIndex, UUIDUtil.convertUUIDToByte(_argIdentifier))
            }
            _argIndex = 6
            // Binding 0 makes the lastActivityTimestamp CASE yield NULL for every row. That
            // ordering term therefore ties everywhere, and rows come back with the newest
            // createdAt first.
            _stmt.bindLong(_argIndex, 0)
            _argIndex = 7
            // The limit is bound twice, once for the zero test and once as the value. Limit 0
            // returns every matching row, and limit 5 returns at most five.
            _stmt.bindLong(_argIndex, _argLimit.toLong())
            _argIndex = 8
            _stmt.bindLong(_argIndex, _argLimit.toLong())
            // Each value found here serves as the column position for every read in both step
            // loops below.
            val _columnIndexOfIdentifier: Int = SQLiteStatementUtil.d(_stmt, "identifier")
            val _columnIndexOfDeveloperName: Int = SQLiteStatementUtil.d(_stmt, "developerName")
            val _columnIndexOfCreatedAt: Int = SQLiteStatementUtil.d(_stmt, "createdAt")
            val _columnIndexOfInboundHighWatermarkId: Int = SQLiteStatementUtil.d(_stmt,
                "inboundHighWatermarkEntryId")
            val _columnIndexOfOutboundHighWatermarkId: Int = SQLiteStatementUtil.d(_stmt,
                "outboundHighWatermarkEntryId")
            val _columnIndexOfLastActivityTimestamp: Int = SQLiteStatementUtil.d(_stmt,
                "lastActivityTimestamp")
            val _columnIndexOfDorveNoSubmissionTimestamp: Int = SQLiteStatementUtil.d(_stmt,
                "dorveNoSubmissionTimestamp")
            val _columnIndexOfIsTermsAndConditionsEnabled: Int = SQLiteStatementUtil.d(_stmt,
                "isTermsAndConditionsEnabled")
            val _columnIndexOfIsTermsAndConditionsRequired: Int = SQLiteStatementUtil.d(_stmt,
                "isTermsAndConditionsRequired")
            val _columnIndexOfLabel: Int = SQLiteStatementUtil.d(_stmt, "label")
            val _columnIndexOfIsChecked: Int = SQLiteStatementUtil.d(_stmt, "isChecked")
            val _columnIndexOfErrorType: Int = SQLiteStatementUtil.d(_stmt, "errorType")
            // The maps below get keys during the first pass and are handed to the dao afterwards.
            // Each per-identifier key starts with an empty list, so an identifier with no related
            // rows still gets an empty list rather than a missing key.
            val _collectionParticipants: ArrayMap<ByteArrayWrapper, ArrayList<Any>> =
                ArrayMap()
            val _collectionUnreadMessages: ArrayMap<ByteArrayWrapper,
                ArrayList<Any>> = ArrayMap()
            val `_collectionInboundEntries_Entry&`:
                ArrayMap<String, DatabaseConversationEntryWithRelated?> = ArrayMap()
            val `_collectionOutboundEntries_Entry&`:
                ArrayMap<String, DatabaseConversationEntryWithRelated?> = ArrayMap()
            val _collectionNotificationTokens:
                ArrayMap<ByteArrayWrapper, ArrayList<Any>> = ArrayMap()
            val _collectionEntries: LongSparseArray<DatabaseConversationEntryWithRelated?> = LongSparseArray()
            val _collectionStreamingTokens: ArrayMap<ByteArrayWrapper,
                ArrayList<Any>> = ArrayMap()
            val _collectionReplies: ArrayMap<ByteArrayWrapper,
                ArrayList<Any>> = ArrayMap()
            // First pass: collect keys only. The identifier blob is wrapped afresh for each map.
            // The second pass looks keys up with newly read blobs, which relies on the wrapper
            // matching by content rather than by array reference.
            while (_stmt.step()) {
              val _tmpKey_1: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
              // The containsKey check keeps the first list when two rows share an identifier, so a
              // duplicate row does not replace a list already in the map.
              if (!_collectionParticipants.containsKey(_tmpKey_1)) {
                _collectionParticipants.put(_tmpKey_1, ArrayList<Any>())
              }
              val _tmpKey_2: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
              if (!_collectionUnreadMessages.containsKey(_tmpKey_2)) {
                _collectionUnreadMessages.put(_tmpKey_2,
                    ArrayList<Any>())
              }
              val _tmpKey_3: String?
              if (_stmt.isNull(_columnIndexOfInboundHighWatermarkId)) {
                _tmpKey_3 = null
              } else {
                _tmpKey_3 = _stmt.getText(_columnIndexOfInboundHighWatermarkId)
              }
              // A NULL watermark id adds no key. A present id is added with a null value, and a
              // repeated id only overwrites that null.
              if (_tmpKey_3 != null) {
                `_collectionInboundEntries_Entry&`.put(_tmpKey_3, null)
              }
              val _tmpKey: String?
              if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkId)) {
                _tmpKey = null
              } else {
                _tmpKey = _stmt.getText(_columnIndexOfOutboundHighWatermarkId)
              }
              if (_tmpKey != null) {
                `_collectionOutboundEntries_Entry&`.put(_tmpKey, null)
              }
              val _tmpKey_4: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
              if (!_collectionNotificationTokens.containsKey(_tmpKey_4)) {
                _collectionNotificationTokens.put(_tmpKey_4,
                    ArrayList<Any>())
              }
              // Entries are keyed by lastActivityTimestamp rather than by identifier, and the
              // second pass reads them back by the same column.
              val _tmpKey_5: Long = _stmt.getLong(_columnIndexOfLastActivityTimestamp)
              _collectionEntries.h(null, _tmpKey_5)
              val _tmpKey_6: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
              if (!_collectionStreamingTokens.containsKey(_tmpKey_6)) {
                _collectionStreamingTokens.put(_tmpKey_6, ArrayList<Any>())
              }
              val _tmpKey_7: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier))
              if (!_collectionReplies.containsKey(_tmpKey_7)) {
                _collectionReplies.put(_tmpKey_7, ArrayList<Any>())
              }
            }
            // Resetting keeps the statement's bindings, so the second step loop sees the same rows
            // in the same order as the first.
            _stmt.reset()
            // The second pass only reads from these eight maps. Any list contents or entries the
            // result carries come from these calls; without them, lists stay empty and entries
            // stay null. K receives both the inbound and the outbound map. These calls must run
            // after the first pass, which supplies the keys, and before the second.
            dao.d0(connection, _collectionParticipants)
            dao.g0(connection, _collectionUnreadMessages)
            dao.K(connection, `_collectionInboundEntries_Entry&`)
            dao.K(connection, `_collectionOutboundEntries_Entry&`)
            dao.B(connection, _collectionNotificationTokens)
            dao.L(connection, _collectionEntries)
            dao.M(connection, _collectionStreamingTokens)
            dao.N(connection, _collectionReplies)
            val _result: MutableList<DatabaseConversationWithRelated> = ArrayList()
            // Second pass: build one DatabaseConversation per row and attach its related values
            // from the maps. The result keeps the ORDER BY order.
            while (_stmt.step()) {
              val _tmpIdentifier: UUID
              _tmpIdentifier = UUIDUtil.convertByteToUUID(_stmt.getBlob(_columnIndexOfIdentifier))
              val _tmpDeveloperName: String
              _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
              val _tmpCreatedAt: Long?
              if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                _tmpCreatedAt = null
              } else {
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
              }
              val _tmpInboundHighWatermarkId: String?
              if (_stmt.isNull(_columnIndexOfInboundHighWatermarkId)) {
                _tmpInboundHighWatermarkId = null
              } else {
                _tmpInboundHighWatermarkId = _stmt.getText(_columnIndexOfInboundHighWatermarkId)
              }
              val _tmpOutboundHighWatermarkId: String?
              if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkId)) {
                _tmpOutboundHighWatermarkId = null
              } else {
                _tmpOutboundHighWatermarkId = _stmt.getText(_columnIndexOfOutboundHighWatermarkId)
              }
              val _tmpLastActivityTimestamp: Long
              _tmpLastActivityTimestamp = _stmt.getLong(_columnIndexOfLastActivityTimestamp)
              val _tmpDorveNoSubmissionTimestamp: Long?
              if (_stmt.isNull(_columnIndexOfDorveNoSubmissionTimestamp)) {
                _tmpDorveNoSubmissionTimestamp = null
              } else {
                _tmpDorveNoSubmissionTimestamp = _stmt.getLong(_columnIndexOfDorveNoSubmissionTimestamp)
              }
              // The terms-and-conditions object is null only when all five of its columns are
              // NULL. If any one of them holds a value, the object is built from all five.
              val _tmpDorveNoState: DatabaseTermsAndConditions?
              if (_stmt.isNull(_columnIndexOfIsTermsAndConditionsEnabled) &&
                  _stmt.isNull(_columnIndexOfIsTermsAndConditionsRequired) &&
                  _stmt.isNull(_columnIndexOfLabel) && _stmt.isNull(_columnIndexOfIsChecked) &&
                  _stmt.isNull(_columnIndexOfErrorType)) {
                _tmpDorveNoState = null
              } else {
                val _tmpIsEnabled: Boolean
                // Stored as an integer: 0 reads as false, and any other value reads as true.
                _tmpIsEnabled = _stmt.getLong(_columnIndexOfIsTermsAndConditionsEnabled).toInt() !=
                    0
                val _tmpValue: Int?
                if (_stmt.isNull(_columnIndexOfIsTermsAndConditionsRequired)) {
                  _tmpValue = null
                } else {
                  _tmpValue = _stmt.getLong(_columnIndexOfIsTermsAndConditionsRequired).toInt()
                }
                val _tmpIsTermsAndConditionsRequired: Boolean?
                _tmpIsTermsAndConditionsRequired = _tmpValue?.let { it != 0 }
                val _tmpTermsAndConditionsLabel: String?
                if (_stmt.isNull(_columnIndexOfLabel)) {
                  _tmpTermsAndConditionsLabel = null
                } else {
                  _tmpTermsAndConditionsLabel = _stmt.getText(_columnIndexOfLabel)
                }
                val _tmpIsChecked: Boolean
                _tmpIsChecked = _stmt.getLong(_columnIndexOfIsChecked).toInt() != 0
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfErrorType)
                // PreChatErrorType.valueOf needs the stored text to equal a constant name exactly.
                // Otherwise it throws IllegalArgumentException, which ends the whole invoke.
                _tmpDorveNoState = DatabaseTermsAndConditions(_tmpIsEnabled,
                    _tmpIsTermsAndConditionsRequired, _tmpTermsAndConditionsLabel, _tmpIsChecked,
                    PreChatErrorType.valueOf(_tmp))
              }
              val _item: DatabaseConversation = DatabaseConversation(_tmpIdentifier,
                  _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkId,
                  _tmpOutboundHighWatermarkId, _tmpLastActivityTimestamp,
                  _tmpDorveNoSubmissionTimestamp, _tmpDorveNoState)
              // getValue throws if the key is absent. Every identifier read in this pass was added
              // as a key in the first pass over the same rows, so the lookup finds it.
              val _tmpParticipantsCollection:
                  ArrayList<Any> =
                  _collectionParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier)))
              val _tmpUnreadMessagesCollection:
                  ArrayList<Any> =
                  _collectionUnreadMessages.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier)))
              val _tmpInboundEntryKey: String?
              if (_stmt.isNull(_columnIndexOfInboundHighWatermarkId)) {
                _tmpInboundEntryKey = null
              } else {
                _tmpInboundEntryKey = _stmt.getText(_columnIndexOfInboundHighWatermarkId)
              }
              val _tmpInboundEntryCollection: DatabaseConversationEntryWithRelated?
              if (_tmpInboundEntryKey != null) {
                _tmpInboundEntryCollection =
                    `_collectionInboundEntries_Entry&`.get(_tmpInboundEntryKey)
              } else {
                _tmpInboundEntryCollection = null
              }
              val _tmpOutboundEntryKey: String?
              if (_stmt.isNull(_columnIndexOfOutboundHighWatermarkId)) {
                _tmpOutboundEntryKey = null
              } else {
                _tmpOutboundEntryKey = _stmt.getText(_columnIndexOfOutboundHighWatermarkId)
              }
              val _tmpOutboundEntryCollection: DatabaseConversationEntryWithRelated?
              if (_tmpOutboundEntryKey != null) {
                _tmpOutboundEntryCollection =
                    `_collectionOutboundEntries_Entry&`.get(_tmpOutboundEntryKey)
              } else {
                _tmpOutboundEntryCollection = null
              }
              val _tmpNotificationTokensCollection:
                  ArrayList<Any> =
                  _collectionNotificationTokens.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier)))
              // A plain get is used here, so a timestamp with no stored entry gives null rather
              // than an exception.
              val _tmpEntriesCollection: DatabaseConversationEntryWithRelated? =
                  _collectionEntries.get(_stmt.getLong(_columnIndexOfLastActivityTimestamp))
              val _tmpStreamingTokensCollection: ArrayList<Any> =
                  _collectionStreamingTokens.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier)))
              val _tmpRepliesCollection:
                  ArrayList<Any> =
                  _collectionReplies.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfIdentifier)))
              val _item_1: DatabaseConversationWithRelated = DatabaseConversationWithRelated(_item,
                  _tmpParticipantsCollection, _tmpUnreadMessagesCollection,
                  _tmpInboundEntryCollection, _tmpOutboundEntryCollection,
                  _tmpNotificationTokensCollection, _tmpEntriesCollection,
                  _tmpStreamingTokensCollection, _tmpRepliesCollection)
              _result.add(_item_1)
            }
            return _result
        } finally {
          // Closing in finally releases the statement whether invoke returns or throws, including
          // on a failed enum lookup above.
          _stmt.close()
        }
    }
}
