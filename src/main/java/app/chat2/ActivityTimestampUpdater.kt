/*
 * Runs one of two actions picked by kind, using the stored timestamp and payload on whatever
 * receiver is passed in: a draw call with a computed color, or a conditional database update.
 */
package app.chat2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.room.util.SQLiteConnectionUtil
import androidx.room.util.UUIDUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.UUID

class ActivityTimestampUpdater(
    val kind: Int,
    val timestamp: Long,
    val payload: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val state = payload as State<*>
                val drawScope: DrawScope = scope as DrawScope
                DrawScope.f0(drawScope, Color.b(timestamp, (state.value as Number).toFloat()), 0.0f, 0L, 0, 126)
                return Unit
            }
            else -> {
                val conversationId = payload as UUID
                val connection = scope as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare(
                    "\n        UPDATE DatabaseConversation SET lastActivityTimestamp = ?\n        WHERE identifier = ? AND lastActivityTimestamp < ?\n    "
                )
                val changedRows: Int
                try {
                    statement.bindLong(1, timestamp)
                    // The identifier is bound as a blob, so the UUID is converted to bytes first.
                    // The timestamp is bound twice because placeholders 1 and 3 both take it.
                    statement.bindBlob(2, UUIDUtil.convertUUIDToByte(conversationId))
                    statement.bindLong(3, timestamp)
                    statement.Z0()
                    changedRows = SQLiteConnectionUtil.b(connection)
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                return changedRows
            }
        }
    }
}
