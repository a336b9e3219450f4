/*
 * Deletes one conversation row, matched by identifier.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversation

internal class ConversationDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseConversation>() {
  protected override fun createQuery(): String =
      "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversation) {
    // The UUID is bound as the byte blob convertUUIDToByte produces, the same form the insert and
    // update adapters write, so a row is matched only when both sides use this encoding.
    statement.bindBlob(1, convertUUIDToByte(entity.identifier))
  }
}
