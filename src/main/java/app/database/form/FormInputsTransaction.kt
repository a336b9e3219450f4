package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs

// mode 0 hands the entity to the DAO's adapter c, any other mode to its adapter b
class FormInputsTransaction(
    private val dao: FormInputsDao_Impl,
    private val formInputs: DatabaseFormInputs,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Any mode except 0, such as 1 or -1, falls to adapter b, and its result is returned
            // unchanged.
            0 -> dao.c.c(connection, formInputs)
            else -> dao.b.c(connection, formInputs)
        }
    }
}
