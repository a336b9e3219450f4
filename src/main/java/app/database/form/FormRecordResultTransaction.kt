package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

// mode 0 hands the entity to the DAO's adapter c, any other mode to its adapter b
class FormRecordResultTransaction(
    private val dao: FormRecordResultDao_Impl,
    private val recordResult: DatabaseRecordResult,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    /**
     * This implements Function1 so the caller can run it with its own connection. The adapter
     * call's result becomes this function's result.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            0 -> dao.c.c(connection, recordResult)
            else -> dao.b.c(connection, recordResult)
        }
    }
}
