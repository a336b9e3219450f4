/*
 * Reports whether the focus state points at entryId, and is recomputed on every call.
 */
package app.chat2

import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.EntryFocusState

class EntryFocusMatcher(
    val entryState: EntryFocusState,
    val entryId: String,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 also needs c to be false; any other kind needs b_2 to be false.
        return when (kind) {
            0 -> !entryState.c && entryState.a == entryId
            else -> !entryState.b_2 && entryState.a == entryId
        }
    }
}
