/*
 * Answers a question about a LazyListState picked by kind, evaluated fresh on each call.
 */
package app.scroll

import androidx.compose.foundation.lazy.LazyListState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.LazyListStateExtKt

class LazyListStateProbe(val listState: LazyListState, val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> listState.h.a()
            // Kind 0 turns the extension's result into a flag: 4 gives false, and 5 or more gives
            // true.
            0 -> LazyListStateExtKt.a(listState) >= 5
            else -> LazyListStateExtKt.a(listState)
        }
    }
}
