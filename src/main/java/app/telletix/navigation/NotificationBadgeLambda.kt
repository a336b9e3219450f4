/*
 * Holds one callback and a case number; invoke either runs the callback directly or hands it, with
 * the Composer from p1, to b.
 */
package app.telletix.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.input.pointer.PointerInputChange
import com.salesforce.android.smi.ui.internal.screens.telletix.component.b

/**
 * Runs [onTap] on a pointer drag event (case 0) or recomposes the notification badge
 * with it (case 1).
 */
class NotificationBadgeLambda private constructor(val onTap: () -> Unit, val caseId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * changed only selects case 1 through overload choice; its value is not stored.
     */
    constructor(changed: Int, onTap: () -> Unit) : this(onTap, 1)

    constructor(onTap: () -> Unit) : this(onTap, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val change = p1 as PointerInputChange
                // The casts only check types; a mismatch throws ClassCastException before onTap
                // runs.
                p2 as Float
                onTap()
                return Unit
            }
            else -> {
                val changed = updateChangedFlags(1)
                b(onTap, p1 as Composer, changed)
                return Unit
            }
        }
    }
}
