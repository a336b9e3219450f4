/*
 * Adds a global layout listener, built from the scope and scroll state, to a view tree observer,
 * and removes that same listener instance when the effect is disposed.
 */
package app.telletix.ui

import android.view.ViewTreeObserver
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectScope
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.e
import com.salesforce.android.smi.ui.internal.screens.form.components.b
import kotlinx.coroutines.CoroutineScope

internal class LayoutListenerEffect(
    private val observer: ViewTreeObserver,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope,
    private val mode: Int,
) : (Any?) -> Any {
    /**
     * Returns the DisposableEffectResult from onDispose; the two modes differ only in which
     * listener is built, and the value must be a DisposableEffectScope or the cast throws.
     */
    override fun invoke(value: Any?): Any =
        when (mode) {
            0 -> {
                val listener = e(scope, scrollState)
                observer.addOnGlobalLayoutListener(listener)
                (value as DisposableEffectScope).onDispose { observer.removeOnGlobalLayoutListener(listener) }
            }
            else -> {
                val listener = b(scope, scrollState)
                observer.addOnGlobalLayoutListener(listener)
                (value as DisposableEffectScope).onDispose { observer.removeOnGlobalLayoutListener(listener) }
            }
        }
}
