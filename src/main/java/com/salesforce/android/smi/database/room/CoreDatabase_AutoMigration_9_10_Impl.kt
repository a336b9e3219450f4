/*
 * Migrates the Room schema from version 9 to 10 by adding three columns to the conversation table,
 * around a drop and re-creation of the participant view. The view is dropped first and recreated
 * last, so its definition is built against the altered tables.
 */
package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@Suppress("ClassName", "RedundantVisibilityModifier", "NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantBackticks")
public class CoreDatabase_AutoMigration_9_10_Impl : Migration(9, 10) {
  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("DROP VIEW DatabaseActiveParticipant")
    connection.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `createdAt` INTEGER DEFAULT NULL")
    // A NOT NULL column added to a table that already has rows needs a default, so existing
    // conversations get 0 here.
    connection.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `lastActivityTimestamp` INTEGER NOT NULL DEFAULT 0")
    connection.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `dorveNoSubmissionTimestamp` INTEGER DEFAULT NULL")
    // In SQLite a bare column next to MAX() takes its value from the row holding the maximum, so
    // operation is that of the latest ParticipantChanged entry per conversation and subject, and
    // HAVING keeps only subjects whose latest change was an Add.
    connection.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n       \n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n            \n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = \"ParticipantChanged\"\n\n        GROUP BY conversationId, subject\n        HAVING operation = \"Add\"\n        ORDER BY transcriptedTimestamp ASC")
  }
}
