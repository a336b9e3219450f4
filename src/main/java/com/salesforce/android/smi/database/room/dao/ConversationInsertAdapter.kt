/*
 * Inserts a full DatabaseConversation row, binding all twelve columns in order. Nullable fields
 * become SQL NULL, booleans become 1 or 0, and the nested terms-and-conditions object is flattened
 * into columns 8 to 12.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions

internal class ConversationInsertAdapter : EntityInsertAdapter<DatabaseConversation>() {
  /**
   * OR IGNORE means inserting an identifier that already exists leaves the stored row untouched
   * and raises no error, so this adapter cannot refresh an existing conversation.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`dorveNoSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversation) {
    // Indices follow the column list in the query, starting at 1; the identifier goes in as the
    // convertUUIDToByte blob.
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
    val _tmpTermsAndConditions: DatabaseTermsAndConditions? = entity.termsAndConditions
    if (_tmpTermsAndConditions != null) {
      val _tmp: Int = if (_tmpTermsAndConditions.isTermsAndConditionsEnabled) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      // isTermsAndConditionsRequired has three states: null stays NULL, true becomes 1 and false
      // becomes 0, unlike the two non-null flags beside it.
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
      // errorType is stored by its enum constant name, so renaming a constant changes the text
      // written for new rows.
      statement.bindText(12, _tmpTermsAndConditions.errorType.name)
    } else {
      statement.bindNull(8)
      statement.bindNull(9)
      statement.bindNull(10)
      statement.bindNull(11)
      statement.bindNull(12)
    }
  }
}
