/*
 * Serves as one callback type for several unrelated jobs, choosing the job by caseId and passing
 * the stored flag into it. Each job casts its single argument to the type that job needs, so an
 * argument of the wrong type throws ClassCastException.
 */
package app.dispatch4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.l
import androidx.room.util.d
import androidx.sqlite.SQLiteConnection
import com.brentvatne.exoplayer.ReactExoplayerView
import com.brentvatne.react.VideoManagerModule
import com.facebook.react.bridge.WritableMap
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken

// Each caseId is a separate callback that only depends on the captured flag.
class DispatchFunction(
    private val flag: Boolean,
    private val caseId: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            l(p1 as SemanticsPropertyReceiver, flag)
            // Unit is returned explicitly so that this branch yields a value like the other
            // branches.
            Unit
        }
        1 -> {
            val statement = (p1 as SQLiteConnection)
                .prepare("SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=? LIMIT 1")
            try {
                // The boolean flag is bound as 1 or 0 to match the integer isAuthenticated column.
                statement.bindLong(1, if (flag) 1L else 0L)
                val jwtIndex = d(statement, "jwt")
                val refreshTokenIndex = d(statement, "refreshToken")
                val lastEventIdIndex = d(statement, "lastEventId")
                val isAuthenticatedIndex = d(statement, "isAuthenticated")
                // With LIMIT 1, at most one row is read. No row gives null, and the stored integer
                // is turned back into a boolean by comparing it with zero.
                if (statement.step()) {
                    DatabaseAuthorizationToken(
                        statement.H0(jwtIndex),
                        statement.H0(refreshTokenIndex),
                        statement.H0(lastEventIdIndex),
                        statement.getLong(isAuthenticatedIndex).toInt() != 0,
                    )
                } else {
                    null
                }
            } finally {
                // Closing the statement in finally releases it even when binding or reading
                // throws.
                statement.close()
            }
        }
        2 -> (p1 as WritableMap)
            .putBoolean("isActive", flag)
        3 -> (p1 as WritableMap)
            .putBoolean("isBuffering", flag)
        4 -> (p1 as WritableMap)
            .putBoolean("hasAudioFocus", flag)
        5 -> (p1 as WritableMap)
            .putBoolean("isVisible", flag)
        else -> VideoManagerModule.e(flag, p1 as ReactExoplayerView)
    }
}
