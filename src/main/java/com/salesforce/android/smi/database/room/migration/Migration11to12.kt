package com.salesforce.android.smi.database.room.migration

import androidx.room.migration.AutoMigrationSpec

/**
 * The spec of the automatic step from version 11 to 12; nothing runs after it.
 */
class Migration11to12 : AutoMigrationSpec
