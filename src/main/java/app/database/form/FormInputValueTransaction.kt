package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue

// mode 0 hands the entity to the DAO's adapter c, any other mode to its adapter b
class FormInputValueTransaction(
    private val dao: FormInputValueDao_Impl,
    private val inputValue: DatabaseInputValue,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * The mode is fixed at construction, so an instance always runs the same adapter. Switching
     * needs a new instance.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            0 -> dao.c.c(connection, inputValue)
            else -> dao.b.c(connection, inputValue)
        }
    }
}
