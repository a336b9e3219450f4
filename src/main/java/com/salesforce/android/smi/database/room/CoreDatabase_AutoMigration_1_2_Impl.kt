/*
 * Moves the schema from version 1 to 2 by adding error fields to conversation entries and failure
 * and wait-time fields to routing results. Existing rows get NULL in the new fields, except
 * failureReason.
 */
package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class CoreDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
  override fun migrate(connection: SQLiteConnection) {
    connection.execSQL("ALTER TABLE `DatabaseConversationEntry` ADD COLUMN `errorMessage` TEXT DEFAULT NULL")
    connection.execSQL("ALTER TABLE `DatabaseConversationEntry` ADD COLUMN `errorCode` INTEGER DEFAULT NULL")
    // The NOT NULL column needs a default, so existing results get an empty reason.
    connection.execSQL("ALTER TABLE `DatabaseRoutingResult` ADD COLUMN `failureReason` TEXT NOT NULL DEFAULT ''")
    connection.execSQL("ALTER TABLE `DatabaseRoutingResult` ADD COLUMN `isEWTRequested` INTEGER DEFAULT NULL")
    connection.execSQL("ALTER TABLE `DatabaseRoutingResult` ADD COLUMN `estimatedWaitTimeInSeconds` INTEGER DEFAULT NULL")
  }
}
