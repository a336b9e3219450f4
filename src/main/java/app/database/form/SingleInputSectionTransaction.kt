package app.database.form

import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao_Impl
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection

// mode 0 hands the entity to the DAO's adapter b, any other mode to its adapter c
class SingleInputSectionTransaction(
    private val dao: SingleInputSectionDao_Impl,
    private val singleInputSection: DatabaseSingleInputSection,
    private val mode: Int
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? {
        return when (mode) {
            // 0 maps to b here, unlike DatePickerInputTransaction, so callers must pick the mode
            // per class rather than share one constant across them.
            0 -> dao.b.c(connection, singleInputSection)
            else -> dao.c.c(connection, singleInputSection)
        }
    }
}
