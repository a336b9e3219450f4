package app.database.setup

import android.content.Context
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.DatabaseSingleton
import java.util.logging.Level
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A [Function1] implementation that creates and opens a database instance with SQLCipher
 * support.
 *
 * It loads the native SQLCipher library, builds the database through [factory] and opens it
 * once. If building or opening fails, [DatabaseSingleton] is asked to clean up for [dbName]
 * before the exception is rethrown; every failure is logged as SEVERE and rethrown.
 *
 * @param version The database version number.
 * @param dbName The logical database name.
 * @param factory The database builder function that accepts (context, dbFileName, factory) and returns the built database.
 */
class DatabaseOpenFunction(
    val version: Int,
    val dbName: String,
    val factory: Function3<Context, String, SupportOpenHelperFactory, Any?>,
) : Function1<Context, Any?> {

    override fun invoke(p1: Context): Any? =
        try {
            // The native library is loaded before the factory runs, because SQLCipher's
            // SupportOpenHelperFactory depends on it.
            System.loadLibrary("sqlcipher")
            try {
                val db = factory.invoke(
                    p1,
                    DatabaseSingleton.Companion.c(p1, dbName),
                    DatabaseSingleton.Companion.a(DatabaseSingleton.g, p1, dbName, version),
                )
                (db as RoomDatabase).l().z0()
                db
            } catch (e: Exception) {
                // Cleanup runs only for failures after the library has loaded; the rethrown
                // exception is then also logged by the outer catch.
                DatabaseSingleton.Companion.b(DatabaseSingleton.g, p1, dbName)
                throw e
            }
        } catch (e: Exception) {
            // Failures from either stage end here, are logged under dbName, and are rethrown for
            // the caller to handle.
            DatabaseSingleton.Companion.d(dbName, Level.SEVERE, "Failed to create database", e)
            throw e
        }
}
