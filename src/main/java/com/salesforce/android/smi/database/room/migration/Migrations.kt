/*
 * Supplies Room schema migrations for steps 7→8, 12→13 and 13→14, listed in migrationSteps in the
 * order they apply. Each step is built by a property getter, so every read creates a new anonymous
 * Migration object. Each step opens a transaction on the database Room passes to migrate, rebuilds
 * or drops tables, and logs its progress through java.util.logging. The 12→13 and 13→14 steps
 * rethrow failures so their transaction rolls back, while 7→8 only logs them. The 13→14 step moves
 * auth tokens out of the migrated database through the DAO of the AuthorizationDatabase held by
 * this instance.
 */
package com.salesforce.android.smi.database.room.migration

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.network.data.domain.auth.Auth
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking

class Migrations(context: Context) {

    /**
     * Built from the application context, so the instance never holds a shorter-lived Context;
     * only migration13to14 uses this database.
     */
    private val database = AuthorizationDatabase.getInstance(context.applicationContext)
    /**
     * Logs at INFO with only the exception message; each caller decides whether to rethrow
     * afterwards.
     */
    private fun logMigrationFailure(logger: Logger, e: Exception) {
        logger.log(Level.INFO, "Migration failure: ${e.message}")
    }

    /**
     * All migration steps, in the order in which they apply.
     */
    val migrationSteps: Array<Migration> = arrayOf(
            migration7to8,
            migration12to13,
            migration13to14
    )

    /*
        Copies only the most recently issued token into the new table,
        keyed by isAuthenticated. The old table is replaced even if
        reading the existing tokens fails.
     */
    private val migration7to8: Migration
        get() = object : Migration(7, 8) {
            // Each step has its own named logger, so every log line shows which step wrote it.
            private val logger = Logger.getLogger("Migration7to8")

            override fun migrate(database: SupportSQLiteDatabase) {
                // Every statement below, including the drop and rename in finally, runs inside
                // this one transaction.
                database.beginTransaction()

                // Create the new table
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken`
(`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0',
`isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))"""
                )

                try {
                    var latestAuthToken: Auth? = null
                    // The old table supplies only jwt and refreshToken; the new table's
                    // lastEventId and isAuthenticated get fixed values below.
                    val cursor = database.query("SELECT jwt, refreshToken FROM DatabaseAuthorizationToken")
                    try {
                        val jwtIndex = cursor.getColumnIndex("jwt")
                        val refreshTokenIndex = cursor.getColumnIndex("refreshToken")

                        while (cursor.moveToNext()) {
                            val jwt = if (!cursor.isNull(jwtIndex)) cursor.getString(jwtIndex) else null
                            val refreshToken =
                                if (!cursor.isNull(refreshTokenIndex)) cursor.getString(refreshTokenIndex) else null

                            // If the jwt or refreshToken is null we simply ignore that entry
                            if (jwt != null && refreshToken != null) {
                                // Every old token is parsed as unauthenticated, and parseJwt
                                // supplies the claims whose issuedAt picks the winner.
                                val auth = Auth.parseJwt(jwt, refreshToken, isAuthenticated = false)
                                // With rows issued at 100, 300 and 200, the kept token goes
                                // null→100→300 and stays at 300. The strict > keeps the earlier
                                // row when two tokens tie.
                                latestAuthToken =
                                    if (
                                        latestAuthToken == null ||
                                        auth.claims.issuedAt > latestAuthToken.claims.issuedAt
                                    ) {
                                        auth
                                    } else {
                                        latestAuthToken
                                    }
                            }
                        }
                    } finally {
                        cursor.close()
                    }

                    // Only add to the new table if there's an existing entry to migrate
                    if (latestAuthToken != null) {
                        // A single row keyed by isAuthenticated = false, with lastEventId reset to
                        // "0".
                        val values = ContentValues()
                        values.put("jwt", latestAuthToken.rawJwt)
                        values.put("refreshToken", latestAuthToken.refreshToken)
                        values.put("lastEventId", "0")
                        values.put("isAuthenticated", false)
                        // CONFLICT_NONE adds no conflict clause, so this is a plain INSERT.
                        database.insert("_new_DatabaseAuthorizationToken", SQLiteDatabase.CONFLICT_NONE, values)
                    } else {
                        logger.log(Level.INFO, "No existing authorization tokens found")
                    }

                    logger.log(Level.INFO, "Migration end successful")
                } catch (e: Exception) {
                    // The failure is only logged, not rethrown, so control still reaches the
                    // finally block.
                    logMigrationFailure(logger, e)
                } finally {
                    // Now drop the old table and rename the new table to match that of the old table
                    database.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                    database.execSQL(
                            """ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`"""
                    )

                    logger.log(Level.INFO, "Migration transaction end")
                    // setTransactionSuccessful must come before endTransaction, or the drop and
                    // rename would be rolled back.
                    database.setTransactionSuccessful()
                    database.endTransaction()
                }
            }
        }

    private val migration12to13: Migration
        get() = object : Migration(12, 13) {
            private val logger = Logger.getLogger("Migration12to13")

            /*
                Schema changes, the parent of an option item moves to DatabaseOptionItem.parentId:
                DatabaseOptionItemCrossRef -> DatabaseOptionItem.parentId (= DatabaseOptionItemCrossRef.entryId)
                DatabaseFormOptionItemSelectionCrossRef -> DatabaseOptionItem.parentId (= DatabaseFormOptionItemSelectionCrossRef.id)
                DatabaseFormOptionItemCrossRef -> DatabaseOptionItem.parentId (= FormOptionItemCrossRef + parentSectionId)
                DatabaseFormOptionItemCrossRef -> DatabaseFormOptionItemCrossRef.parentId (= FormOptionItemCrossRef + parentSectionId)

                New column added:
                DatabaseFormOptionItemCrossRef.parentId
            */
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new tables are created before the try, so only failures while copying and
                // swapping reach the catch that logs and rethrows.
                database.beginTransaction()
                logger.log(Level.INFO, "Migration transaction begin")

                // Create the new tables
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `_new_DatabaseOptionItem` (
`optionId` TEXT NOT NULL,
`title` TEXT,
`type` TEXT NOT NULL,
`sortId` INTEGER NOT NULL,
`optionValue` TEXT DEFAULT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`optionId`,`parentId`)
)"""
                )
                // The rebuilt cross-ref table holds one row per parentSectionId together with its
                // built parentId. Its foreign key cascades updates and deletes from
                // DatabaseSelectInput.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `_new_DatabaseFormOptionItemCrossRef` (
`parentSectionId` INTEGER NOT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`parentSectionId`,`parentId`),
FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )
                // A brand-new table with no data copied into it; its parentId index is created
                // right after.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (
`itemId` INTEGER NOT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`itemId`,`parentId`),
FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE
)"""
                )
                database.execSQL(
                    """CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId`
ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)"""
                )

                // The three inserts into _new_DatabaseOptionItem use inner joins, so an option
                // item with no row in any of those cross-ref tables is not carried over. An item
                // linked to several parents gets one row per parent, because parentId is part of
                // the key. INSERT OR REPLACE lets a later insert overwrite an earlier one with the
                // same optionId and parentId.
                try {
                    // DatabaseOptionItemCrossRef
                    database.execSQL(
                        """INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseOptionItemCrossRef.entryId as parentId
FROM DatabaseOptionItem
JOIN DatabaseOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseOptionItemCrossRef.optionId"""
                    )

                    // DatabaseFormOptionItemSelectionCrossRef
                    database.execSQL(
                        """INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseFormOptionItemSelectionCrossRef.id as parentId
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemSelectionCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemSelectionCrossRef.optionId"""
                    )

                    // DatabaseFormOptionItemCrossRef (Option List)
                    database.execSQL(
                        """INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue,
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemCrossRef.optionId"""
                    )

                    // DatabaseFormOptionItemCrossRef (Cross Ref)
                    database.execSQL(
                        """INSERT OR REPLACE INTO _new_DatabaseFormOptionItemCrossRef (parentSectionId, parentId)
SELECT DatabaseFormOptionItemCrossRef.parentSectionId,
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseFormOptionItemCrossRef"""
                    )

                    // Now drop the old tables and rename the new one to match that of the old schema
                    database.execSQL("DROP TABLE `DatabaseOptionItem`")
                    // Dropping must follow all the inserts, because each SELECT above reads the
                    // old DatabaseOptionItem.
                    database.execSQL(
                        """ALTER TABLE `_new_DatabaseOptionItem` RENAME TO `DatabaseOptionItem`"""
                    )

                    // Both inserts above read the old cross-ref table before it is dropped. Its
                    // rows link to option items through a built string: parentSectionId 5 gives
                    // parentId 'FormOptionItemCrossRef5' in both new tables, so the two can be
                    // joined on parentId.
                    database.execSQL("DROP TABLE `DatabaseFormOptionItemCrossRef`")
                    database.execSQL(
                        """ALTER TABLE `_new_DatabaseFormOptionItemCrossRef` RENAME TO `DatabaseFormOptionItemCrossRef`"""
                    )

                    // Manually create this index
                    database.execSQL(
                        """CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId`
ON `DatabaseFormOptionItemCrossRef` (`parentId`)"""
                    )

                    logger.log(Level.INFO, "Migration end successful")
                    // Reached only when every statement succeeded; without it, endTransaction
                    // rolls back all the table changes.
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    logMigrationFailure(logger, e)
                    // Rethrowing lets the exception leave migrate once finally has ended the
                    // transaction without success.
                    throw e
                } finally {
                    logger.log(Level.INFO, "Migration transaction end")
                    database.endTransaction()
                }
            }
        }

    /**
     * Like the other steps, this getter builds a new Migration object on each read.
     */
    private val migration13to14: Migration
        get() = object : Migration(13, 14) {
            private val logger = Logger.getLogger("Migration13to14")

            // We'll migrate the existing tokens by saving them to AuthorizationTokenDao
            override fun migrate(database: SupportSQLiteDatabase) {
                // Reads every row, saves each one through the held AuthorizationDatabase's DAO,
                // reads it back to check it, and only then drops the old table.
                database.beginTransaction()
                logger.log(Level.INFO, "Migration transaction begin")

                try {
                    val tokens = ArrayList<DatabaseAuthorizationToken>()
                    // All rows are loaded into memory and the cursor is closed before any DAO call
                    // starts.
                    val cursor = database.query(
                            "SELECT jwt, refreshToken, isAuthenticated, lastEventId FROM DatabaseAuthorizationToken"
                    )
                    try {
                        val jwtIndex = cursor.getColumnIndex("jwt")
                        val refreshTokenIndex = cursor.getColumnIndex("refreshToken")
                        val isAuthenticatedIndex = cursor.getColumnIndex("isAuthenticated")
                        val lastEventIdIndex = cursor.getColumnIndex("lastEventId")

                        while (cursor.moveToNext()) {
                            // isAuthenticated is stored as an integer, and only 1 maps to true; 0
                            // or any other value becomes false.
                            tokens.add(
                                    DatabaseAuthorizationToken(
                                            jwt = cursor.getString(jwtIndex),
                                            refreshToken = cursor.getString(refreshTokenIndex),
                                            isAuthenticated = cursor.getInt(isAuthenticatedIndex) == 1,
                                            lastEventId = cursor.getString(lastEventIdIndex)
                                    )
                            )
                        }
                    } finally {
                        cursor.close()
                    }

                    logger.log(Level.INFO, "Migrate existing auth tokens: ${tokens.size}")
                    for (token in tokens) {
                        logger.log(Level.INFO, "Migrate auth entry start")
                        // runBlocking blocks the migration thread until the suspending save
                        // returns, so the check below sees the saved row. The field is qualified
                        // with this@Migrations because migrate's parameter is also named database.
                        runBlocking { this@Migrations.database.authorizationTokenDao().save(token) }

                        // Verify the migration
                        runBlocking {
                            // checkNotNull throws IllegalStateException when no row comes back for
                            // this authentication status; the catch then logs and rethrows it.
                            val migrated = checkNotNull(
                                    this@Migrations.database.authorizationTokenDao()
                                            .findByAuthenticationStatus(token.isAuthenticated)
                            )
                            // lastEventId is not compared. A mismatch in any of the other three
                            // fields throws with that field's name as the message, so the drop
                            // below is never reached and the transaction rolls back.
                            if (migrated.isAuthenticated != token.isAuthenticated) {
                                throw IllegalStateException("isAuthenticated")
                            } else if (migrated.jwt != token.jwt) {
                                throw IllegalStateException("jwt")
                            } else if (migrated.refreshToken != token.refreshToken) {
                                throw IllegalStateException("refreshToken")
                            }
                        }

                        logger.log(Level.INFO, "Migrate auth entry end")
                    }

                    logger.log(Level.INFO, "Migration end successful")

                    // Now that we have migrated we don't need the authorization table anymore
                    database.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                    // Reached only after every token has been saved and verified, so the old table
                    // is dropped only in that case.
                    database.setTransactionSuccessful()
                } catch (e: Exception) {
                    logMigrationFailure(logger, e)
                    throw e
                } finally {
                    logger.log(Level.INFO, "Migration transaction end")
                    database.endTransaction()
                }
            }
        }

    /**
     * Passes the constructor reference to SingletonHolder, which builds a Migrations from a
     * Context.
     */
    companion object Factory : SingletonHolder<Migrations, Context>(::Migrations)
}
