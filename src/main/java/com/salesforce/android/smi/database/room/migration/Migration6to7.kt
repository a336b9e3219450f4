package com.salesforce.android.smi.database.room.migration

import androidx.room.migration.AutoMigrationSpec

/**
 * The spec of the automatic step from version 6 to 7, which rebuilds DatabaseWebView under its
 * message; nothing runs after it.
 */
class Migration6to7 : AutoMigrationSpec
