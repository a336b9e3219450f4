/*
 * Updates just the outbound high-watermark entry id of the conversation whose identifier matches,
 * in the same shape as the inbound adapter.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate

internal class ConversationOutboundHighWatermarkUpdateAdapter :
    EntityDeleteOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate>() {
  override fun createQuery(): String =
      "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?"

  /**
   * The identifier blob is bound twice, at 1 for the SET and at 3 for the WHERE, so both must come
   * from the same UUID; the watermark at 2 is bound as non-null text.
   */
  override fun bind(statement: SQLiteStatement, entity: ConversationOutboundHighWatermarkUpdate) {
    statement.bindBlob(1, convertUUIDToByte(entity.identifier))
    statement.bindText(2, entity.outboundHighWatermarkEntryId)
    statement.bindBlob(3, convertUUIDToByte(entity.identifier))
  }
}
