package app.form.options

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.facebook.react.bridge.WritableMap
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * A [Function1] implementation that performs option item operations by invoking a
 * strategy based on [kind]:
 * - 0: Build an [OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem] from a [DatabaseOptionItem]
 * - 1: Update the capabilities version in the [SQLiteConnection] and return the changed row count
 * - 2: Set the subtitle tracks on a [WritableMap]
 *
 * @param value The value associated with the operation. Its meaning depends on [kind]:
 * - For [kind] 0: The second constructor argument of the option item.
 * - For [kind] 1: The new capabilities version string.
 * - For [kind] 2: The subtitle tracks value.
 * @param kind The strategy to invoke (0 = build menu option item, 1 = update capabilities version, 2 = set subtitle tracks).
 */
class OptionItemFunction(
    val value: String,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // p1 is cast without checking, so passing the wrong type for the kind throws
            // ClassCastException.
            val item = p1 as DatabaseOptionItem
            // A null item.b is passed as an empty string, so the built menu item never holds null
            // in that slot.
            OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(
                item.optionId,
                value,
                item.title.orEmpty(),
            )
        }

        1 -> {
            val connection = p1 as SQLiteConnection
            // Only the row with id 1 is updated; if it is absent, nothing changes. The value is
            // bound as a parameter, and use closes the statement even when a step throws.
            connection.prepare("UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1").use { stmt ->
                stmt.bindText(1, value)
                stmt.step()
                getTotalChangedRows(connection)
            }
        }

        else -> {
            val map = p1 as WritableMap
            // Every kind other than 0 and 1 lands here, not just 2.
            map.putString("subtitleTracks", value)
        }
    }
}
