package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class CoreDatabase_AutoMigration_11_12_Impl : Migration(11, 12) {
  override fun migrate(connection: SQLiteConnection) {
    // No table of this tree changes between versions 11 and 12, so the step only moves the version.
  }
}
