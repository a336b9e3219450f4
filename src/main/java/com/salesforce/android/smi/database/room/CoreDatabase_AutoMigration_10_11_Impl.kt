package com.salesforce.android.smi.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class CoreDatabase_AutoMigration_10_11_Impl : Migration(10, 11) {
  override fun migrate(connection: SQLiteConnection) {
    // No table of this tree changes between versions 10 and 11, so the step only moves the version.
  }
}
