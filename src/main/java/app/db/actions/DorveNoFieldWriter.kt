package app.db.actions

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.DorveNoFieldDao_Impl
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField

// Applies one of the DAO's two entity adapters, chosen by kind, and returns its result.
class DorveNoFieldWriter(
    val dao:DorveNoFieldDao_Impl,
    val field: DatabaseDorveNoField,
    val kind: Int): Function1<SQLiteConnection,Any?> {
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Kind 0 maps to c here, not to b as in MessageWriter; any nonzero kind uses b.
        return when (kind) {
            0 -> dao.c.c(_connection, field)
            else -> dao.b.c(_connection, field)
        }
    }
}
