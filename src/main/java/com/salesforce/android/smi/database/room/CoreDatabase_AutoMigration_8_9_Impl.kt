package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class CoreDatabase_AutoMigration_8_9_Impl : Migration(8, 9) {
  override fun migrate(connection: SQLiteConnection) {
    // No table of this tree changes between versions 8 and 9, so the step only moves the version.
  }
}
