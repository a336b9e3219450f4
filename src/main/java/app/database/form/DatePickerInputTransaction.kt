package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput

// mode 0 hands the entity to the DAO's adapter c, any other mode to its adapter b
class DatePickerInputTransaction(
    private val dao: DatePickerInputDao_Impl,
    private val datePickerInput: DatabaseInput.DatabaseDatePickerInput,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * The caller supplies the connection, and the chosen adapter's result is returned as is.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Only 0 is singled out, so every other mode, negatives included, goes to b.
            0 -> dao.c.c(connection, datePickerInput)
            else -> dao.b.c(connection, datePickerInput)
        }
    }
}
