/*
 * Declares the Room database that holds one table, DatabaseAuthorizationToken, at schema version 1
 * with no auto migrations. Its companion is a DatabaseSingleton whose factory lambda hands the
 * context, database name and factory to createAuthorizationDatabase.
 */
package com.salesforce.android.smi.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken

@Database(
    version = AuthorizationDatabase.CURRENT_VERSION,
    entities = [DatabaseAuthorizationToken::class],
    exportSchema = true,
    autoMigrations = [
    ],
)
internal abstract class AuthorizationDatabase : RoomDatabase() {
    abstract fun authorizationTokenDao(): AuthorizationTokenDao

    companion object : DatabaseSingleton<AuthorizationDatabase>(1, "auth", { context, dbName, factory ->
        createAuthorizationDatabase(context, dbName, factory)
    }) {
        const val CURRENT_VERSION: Int = 1
    }
}
