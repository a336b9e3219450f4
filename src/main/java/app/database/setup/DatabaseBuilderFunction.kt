package app.database.setup

import android.content.Context
import androidx.room.Room
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.migration.Migrations
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * A [Function3] implementation that builds a Room database instance by invoking a
 * strategy based on [kind]:
 * - 0: Build an [AuthorizationDatabase] with the given context, database name, and open helper factory
 * - 1: Build a [CoreDatabase] with the given context, database name, and open helper factory,
 *   registering the migrations from [Migrations]
 *
 * @param kind The strategy to invoke (0 = authorization database, 1 = core database).
 */
class DatabaseBuilderFunction(
    val kind: Int,
) : Function3<Context, String, SupportOpenHelperFactory, Any?> {

    /**
     * Any kind other than 0 builds the core database. The application context is passed so the
     * database never holds a shorter-lived context.
     */
    override fun invoke(p1: Context, p2: String, p3: SupportOpenHelperFactory): Any? = when (kind) {
        0 -> {
            val builder = Room.databaseBuilder(
                p1.applicationContext,
                AuthorizationDatabase::class.java,
                p2,
            )
            builder.h = p3
            builder.p = true
            builder.q = true
            builder.r = true
            builder.b()
        }

        else -> {
            val builder = Room.databaseBuilder(
                p1.applicationContext,
                CoreDatabase::class.java,
                p2,
            )
            // The same four builder fields are set identically in both branches; keep them in step
            // when changing one.
            builder.h = p3
            builder.p = true
            builder.q = true
            builder.r = true
            // Only the core database registers migrations. The result of c is cast, so any other
            // type throws ClassCastException.
            val migrations = Migrations.c.c(p1) as Migrations
            builder.addMigrations(*migrations.b)
            builder.b()
        }
    }
}
