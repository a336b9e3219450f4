/*
 * Overwrites every column of an existing conversation row, found by identifier, with the values of
 * a DatabaseConversation. Binding for parameters 1 to 12 matches the insert adapter column for
 * column, and parameter 13 supplies the WHERE key. Unlike the insert, no row is created when the
 * identifier is absent; the update simply changes nothing.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions

internal class ConversationUpdateAdapter : EntityDeleteOrUpdateAdapter<DatabaseConversation>() {
  /**
   * OR ABORT: a constraint violation stops this statement and rolls back its own changes, but
   * earlier statements in the same transaction are kept.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`dorveNoSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversation) {
    // identifier is also written in the SET list, with the same UUID used at parameter 13, so the
    // row keeps its key.
    statement.bindBlob(1, convertUUIDToByte(entity.identifier))
    statement.bindText(2, entity.developerName)
    val _tmpCreatedAt: Long? = entity.createdAt
    if (_tmpCreatedAt == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpCreatedAt)
    }
    val _tmpInboundHighWatermarkEntryId: String? = entity.inboundHighWatermarkEntryId
    if (_tmpInboundHighWatermarkEntryId == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpInboundHighWatermarkEntryId)
    }
    val _tmpOutboundHighWatermarkEntryId: String? = entity.outboundHighWatermarkEntryId
    if (_tmpOutboundHighWatermarkEntryId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpOutboundHighWatermarkEntryId)
    }
    statement.bindLong(6, entity.lastActivityTimestamp)
    val _tmpDorveNoSubmissionTimestamp: Long? = entity.dorveNoSubmissionTimestamp
    if (_tmpDorveNoSubmissionTimestamp == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpDorveNoSubmissionTimestamp)
    }
    // When termsAndConditions is null, columns 8 to 12 are cleared to NULL, so an update erases
    // any terms-and-conditions data the row held before.
    val _tmpTermsAndConditions: DatabaseTermsAndConditions? = entity.termsAndConditions
    if (_tmpTermsAndConditions != null) {
      val _tmp: Int = if (_tmpTermsAndConditions.isTermsAndConditionsEnabled) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      val _tmp_1: Boolean? = _tmpTermsAndConditions.isTermsAndConditionsRequired
      val _tmp_2: Int?
      if (_tmp_1 == null) {
        _tmp_2 = null
      } else {
        _tmp_2 = if (_tmp_1) 1 else 0
      }
      if (_tmp_2 == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmp_2.toLong())
      }
      val _tmpLabel: String? = _tmpTermsAndConditions.label
      if (_tmpLabel == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpLabel)
      }
      val _tmp_3: Int = if (_tmpTermsAndConditions.isChecked) 1 else 0
      statement.bindLong(11, _tmp_3.toLong())
      statement.bindText(12, _tmpTermsAndConditions.errorType.name)
    } else {
      statement.bindNull(8)
      statement.bindNull(9)
      statement.bindNull(10)
      statement.bindNull(11)
      statement.bindNull(12)
    }
    // Bound last because the WHERE placeholder comes after the twelve SET placeholders; a
    // different identifier here than at parameter 1 would change the row's key.
    statement.bindBlob(13, convertUUIDToByte(entity.identifier))
  }
}
