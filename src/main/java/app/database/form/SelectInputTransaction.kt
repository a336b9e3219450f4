package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput

// mode 0 hands the entity to the DAO's adapter c, any other mode to its adapter b
class SelectInputTransaction(
    private val dao: SelectInputDao_Impl,
    private val selectInput: DatabaseInput.DatabaseSelectInput,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // The same entity goes to whichever adapter is chosen. Only 0 reaches c, and every
            // other integer reaches b.
            0 -> dao.c.c(connection, selectInput)
            else -> dao.b.c(connection, selectInput)
        }
    }
}
