package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError

// mode 0 hands the entity to the DAO's adapter b, any other mode to its adapter c
class FormErrorTransaction(
    private val dao: FormErrorDao_Impl,
    private val formError: DatabaseFormError,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Mode 0 picks b here but c in several other transactions of this package, so one mode
            // value does not mean the same adapter across DAOs.
            0 -> dao.b.c(connection, formError)
            else -> dao.c.c(connection, formError)
        }
    }
}
