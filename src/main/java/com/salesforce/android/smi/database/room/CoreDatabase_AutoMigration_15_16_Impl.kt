/*
 * Moves the schema from version 15 to 16 by adding a message identifier, a streaming-token table
 * and a unique entry identifier. The two views that read DatabaseConversationEntry are dropped
 * first and recreated last, so the entry table can be rebuilt in between and the views are then
 * defined against the rebuilt table. The rebuild copies every row into a new table, swaps names,
 * restores the indexes and checks foreign keys.
 */
package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class CoreDatabase_AutoMigration_15_16_Impl : Migration(15, 16) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP VIEW DatabaseActiveParticipant")
    connection.execSQL("DROP VIEW DatabaseChoicesResponse")
    // Every row that already exists gets the identifier '-1'. A NOT NULL column can only be added
    // to a filled table when it has a default.
    connection.execSQL("ALTER TABLE `DatabaseMessage` ADD COLUMN `identifier` TEXT NOT NULL DEFAULT '-1'")
    // Tokens are keyed by message identifier plus sequence number, so a second token with the same
    // sequence number for one message is rejected. Deleting or renumbering the parent entry
    // cascades to its tokens.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseStreamingToken` (`tokenType` TEXT NOT NULL, `sequenceNumber` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `targetMessageIdentifier` TEXT NOT NULL, `text` TEXT, `valid` INTEGER, `reason` TEXT, PRIMARY KEY(`targetMessageIdentifier`, `sequenceNumber`), FOREIGN KEY(`targetMessageIdentifier`) REFERENCES `DatabaseConversationEntry`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
    // Copy-and-rename rebuild: the new table keeps the same columns, and the next statement copies
    // them one-for-one.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseConversationEntry` (`senderDisplayName` TEXT NOT NULL, `conversationId` BLOB NOT NULL, `identifier` TEXT NOT NULL, `entryType` TEXT NOT NULL, `transcriptedTimestamp` INTEGER, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `entryId` TEXT NOT NULL, `isDirty` INTEGER NOT NULL DEFAULT true, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`entryId`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )")
    connection.execSQL("INSERT INTO `_new_DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry`")
    connection.execSQL("DROP TABLE `DatabaseConversationEntry`")
    connection.execSQL("ALTER TABLE `_new_DatabaseConversationEntry` RENAME TO `DatabaseConversationEntry`")
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_transcriptedTimestamp` ON `DatabaseConversationEntry` (`conversationId`, `transcriptedTimestamp`)")
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_identifier` ON `DatabaseConversationEntry` (`conversationId`, `identifier`)")
    // Makes identifier unique across all entries, which gives the streaming-token foreign key a
    // unique parent key. This statement fails if existing rows already share an identifier.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_identifier` ON `DatabaseConversationEntry` (`identifier`)")
    // Stops the migration with an error if any copied row points at a conversation that does not
    // exist.
    foreignKeyCheck(connection, "DatabaseConversationEntry")
    // SQLite takes operation from the row holding MAX(transcriptedTimestamp), so each conversation
    // and subject keeps only its latest ParticipantChanged. A participant added at 10 and removed
    // at 20 is left out.
    connection.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n       \n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n            \n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = 'ParticipantChanged'\n\n        GROUP BY conversationId, subject\n        HAVING operation = 'Add'\n        ORDER BY transcriptedTimestamp ASC")
    // Maps each chosen option's entry, through its message's inReplyToMessageId, back to the
    // entryId of the message being answered.
    connection.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef \n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n            \n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier")
  }
}
