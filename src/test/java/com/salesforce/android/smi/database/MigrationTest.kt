package com.salesforce.android.smi.database

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.migration.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DB-11: the manual migrations and the automatic ones after them, from databases at the old versions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationTest {
    private val context = freshContext()

    @After
    fun tearDown() = resetHolders()

    @Test
    fun version13MovesItsTokensOutAndReaches17WithItsRows() = runBlocking {
        CoreDatabase.getInstance(context).close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("smi-core.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // The schema of version 13: no citations, unread view, streaming tokens or message identifier; tokens still here.
            listOf(
                "DROP VIEW DatabaseUnreadMessageConversationEntries", "DROP TABLE DatabaseCitedInlineMetadata", "DROP TABLE DatabaseCitedDetails",
                "DROP TABLE DatabaseCitedReference", "DROP TABLE DatabaseCitation", "DROP TABLE DatabaseStreamingToken",
                "ALTER TABLE DatabaseMessage DROP COLUMN identifier",
                "CREATE TABLE DatabaseAuthorizationToken (`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', `isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))",
                "INSERT INTO DatabaseAuthorizationToken VALUES ('${jwt(7)}', 'r', '3', 1)",
                "INSERT INTO DatabaseDeployment VALUES ('dev', 'org')",
                "PRAGMA user_version = 13",
            ).forEach(it::execSQL)
        }
        freshContext()
        val db = CoreDatabase.getInstance(context)
        assertEquals(listOf("dev"), db.deploymentDao().getDeployments()!!.map { it.developerName })
        db.openHelper.readableDatabase.query("SELECT count(*) FROM sqlite_master WHERE name = 'DatabaseAuthorizationToken'").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        val token = AuthorizationDatabase.getInstance(context).authorizationTokenDao().findByAuthenticationStatus(true)!!
        assertEquals(listOf(jwt(7), "r", "3"), listOf(token.jwt, token.refreshToken, token.lastEventId))
    }

    @Test
    fun version7KeepsOnlyTheLatestToken() {
        val db = oldDatabase()
        db.execSQL("CREATE TABLE DatabaseAuthorizationToken (jwt TEXT, refreshToken TEXT)")
        db.execSQL("INSERT INTO DatabaseAuthorizationToken VALUES ('${jwt(20)}', 'new'), ('${jwt(10)}', 'old'), (NULL, 'none')")
        Migrations(context).migrationSteps.single { it.startVersion == 7 }.migrate(db)
        db.query("SELECT jwt, refreshToken, lastEventId, isAuthenticated FROM DatabaseAuthorizationToken").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf(jwt(20), "new", "0", "0"), List(4) { i -> it.getString(i) })
        }
    }

    private fun oldDatabase(): SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name("old.db").callback(object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).build()
    ).writableDatabase
}
