package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse

// mode 0 hands the entity to the DAO's adapter b, any other mode to its adapter c
class FormResponseTransaction(
    private val dao: FormResponseDao_Impl,
    private val formResponse: DatabaseFormResponse,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // Unlike the input transactions such as FormInputsTransaction, 0 selects b here.
            // Swapping the branches would send the entity to the other adapter.
            0 -> dao.b.c(connection, formResponse)
            else -> dao.c.c(connection, formResponse)
        }
    }
}
