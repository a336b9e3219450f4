package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput

// mode 0 hands the entity to the DAO's adapter b, any other mode to its adapter c
class TextInputTransaction(
    private val dao: TextInputDao_Impl,
    private val textInput: DatabaseInput.DatabaseTextInput,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * The mode is read on every call but never changes, so repeated calls always reach the same
     * adapter.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            0 -> dao.b.c(connection, textInput)
            else -> dao.c.c(connection, textInput)
        }
    }
}
