package com.salesforce.android.smi.database.room

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.salesforce.android.smi.database.room.migration.Migrations

/**
 * Builds the core database in the file for [dbName] through [factory], with the manual migrations,
 * and opens it once so that a file that can't be opened fails here.
 */
internal fun createSmiDatabase(context: Context, dbName: String?, factory: SupportSQLiteOpenHelper.Factory): CoreDatabase =
    Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, DatabaseSingleton.getDatabaseFileName(context, dbName))
        .openHelperFactory(factory)
        .fallbackToDestructiveMigrationOnDowngrade(true)
        .addMigrations(*Migrations.getInstance(context).migrationSteps)
        .build()
        .also { it.openHelper.writableDatabase }

/**
 * Builds the authorization database in the file for [dbName] through [factory] and opens it once.
 */
internal fun createAuthorizationDatabase(context: Context, dbName: String?, factory: SupportSQLiteOpenHelper.Factory): AuthorizationDatabase =
    Room.databaseBuilder(context.applicationContext, AuthorizationDatabase::class.java, DatabaseSingleton.getDatabaseFileName(context, dbName))
        .openHelperFactory(factory)
        .fallbackToDestructiveMigrationOnDowngrade(true)
        .build()
        .also { it.openHelper.writableDatabase }
