/*
 * Routes a two-argument call to numbered branches 0 to 28 or a fallback, chosen by kind when the
 * dispatcher is built. The branches cover coroutine-context folds, composable restart calls, a
 * state saver, ReadableMap lookups, an insets listener, a view comparator, and stream and
 * configuration helpers. Each branch casts p1 and p2 to the types it expects, so wrong argument
 * types throw ClassCastException. kind is the only state and is fixed, so an instance takes the
 * same branch on every call.
 */
package app.chat

import android.os.FileUtils
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.core.view.WindowInsetsCompat
import com.facebook.react.bridge.DynamicFromMap
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ViewGroupManager
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormResponseEntryKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.DorveNoEntryKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState
import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.ComposedEntryPlaceholderKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.PageBreakPlaceholderKt
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** Two-argument callbacks; [kind] selects which one runs. */
class LambdaDispatcher(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    // The first argument is ignored.
    constructor(dummy: Int, kind: Int) : this(kind)

    /**
     * Every numbered branch returns its own value, and only an unknown kind reaches the final
     * return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Returns the Boolean unchanged; p2 is only cast, but must still be a
            // CoroutineContext.Element.
            0 -> {
                val result = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                return result
            }
            // CoroutineContext.plus replaces any element already under the same key. Kinds 1 and 2
            // behave the same.
            1 -> {
                val ctx = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return ctx + element
            }
            2 -> {
                val ctx = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return ctx + element
            }
            // Uses equals, so two null arguments give true.
            3 -> {
                val a1 = p1
                val a2 = p2
                return a1 == a2
            }
            // Ignores the element and adds one, so folding a three-element context from 0 yields
            // 3.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val i = p1 as Int
                val element = p2 as CoroutineContext.Element
                return i + 1
            }
            5 -> {
                val acc = p1
                val element = p2 as CoroutineContext.Element
                // Counts ThreadContextElements and skips other elements, and a start of 0 is
                // replaced by the first such element itself. Folding from 0 over A, X, B, C, where
                // A, B and C are thread elements, works like this: A gives A; X leaves A; B sees a
                // non-Int accumulator, so i is 1 and it gives 2; C gives 3.
                if (element !is ThreadContextElement<*>) return acc
                val i = if (acc is Int) acc else 1
                return if (i == 0) element else i + 1
            }
            6 -> {
                val current = p1 as ThreadContextElement<*>?
                val contextElement = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement seen. A non-null accumulator is returned as
                // is; otherwise the element is taken only if it is one, and if not the result is
                // null.
                return when {
                    current != null -> current
                    contextElement is ThreadContextElement<*> -> contextElement
                    else -> null
                }
            }
            // Branches 7 to 10 and 13 to 15 cast p2 to Int without using it. Each calls its
            // composable with the composer and RecomposeScopeImplKt.a(1), then returns Unit.
            7 -> { val composer = p1 as Composer; p2 as Int; FormResponseEntryKt.f(composer, RecomposeScopeImplKt.a(1)); return Unit }
            8 -> { val composer = p1 as Composer; p2 as Int; FormResponseEntryKt.b(composer, RecomposeScopeImplKt.a(1)); return Unit }
            9 -> { val composer = p1 as Composer; p2 as Int; FormResponseEntryKt.a(composer, RecomposeScopeImplKt.a(1)); return Unit }
            10 -> { val composer = p1 as Composer; p2 as Int; DorveNoEntryKt.a(composer, RecomposeScopeImplKt.a(1)); return Unit }
            11 -> {
                // Saves a StreamingTextState as a map
                p1 as SaverScope
                val streamingTextState = p2 as StreamingTextState
                // Reads the current snapshot values. Each field must hold the exact state class
                // cast here, or saving throws.
                val currentIndex = (streamingTextState.b as SnapshotMutableIntStateImpl).i()
                val text = (streamingTextState.c as SnapshotMutableStateImpl<*>).value as String
                val isStreamingTokenSource = (streamingTextState.d as SnapshotMutableStateImpl<*>).value as Boolean
                return mapOf(
                    "currentIndex" to currentIndex,
                    "text" to text,
                    "isStreamingTokenSource" to isStreamingTokenSource,
                )
            }
            12 -> {
                val chatEntry = p1 as String
                val entries = p2 as List<*>
                return Unit
            }
            13 -> { val composer = p1 as Composer; p2 as Int; ComposedEntryPlaceholderKt.c(composer, RecomposeScopeImplKt.a(1)); return Unit }
            14 -> { val composer = p1 as Composer; p2 as Int; ComposedEntryPlaceholderKt.a(composer, RecomposeScopeImplKt.a(1)); return Unit }
            15 -> { val composer = p1 as Composer; p2 as Int; PageBreakPlaceholderKt.a(composer, RecomposeScopeImplKt.a(1)); return Unit }
            // Branches 16 to 23 each pass the map and key to a different DynamicFromMap function
            // and return its result unchanged.
            16 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.b(m, k) }
            17 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.g(m, k) }
            18 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.c(m, k) }
            19 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.f(m, k) }
            20 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.d(m, k) }
            21 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.e(m, k) }
            22 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.a(m, k) }
            23 -> { val m = p1 as ReadableMap; val k = p2 as String; return DynamicFromMap.h(m, k) }

            24 -> {
                // Applies the window insets as margins and consumes them
                val view = p1 as View
                val windowInsetsCompat = p2 as WindowInsetsCompat
                // 647 is passed as the insets type mask. The view's layoutParams must be
                // FrameLayout.LayoutParams, or the cast throws.
                val insets = windowInsetsCompat.getInsets(647)
                (view.layoutParams as FrameLayout.LayoutParams).setMargins(insets.left, insets.top, insets.right, insets.bottom)
                // The view's children then see consumed insets rather than these values.
                return WindowInsetsCompat.CONSUMED
            }
            25 -> {
                // Orders views by z-index, a missing z-index counting as 0
                val view = p1 as View
                val otherView = p2 as View
                // A negative result sorts view first. A z-index of 2 against a missing one gives 2
                // - 0 = 2, so view goes after otherView.
                return (ViewGroupManager.getViewZIndex(view) ?: 0) - (ViewGroupManager.getViewZIndex(otherView) ?: 0)
            }
            26 -> {
                val previous = p1
                val newValue = p2
                // True only for a change away from a non-null value: null to 5 gives false, 5 to 5
                // gives false, and 5 to 6 gives true.
                return previous != null && previous != newValue
            }
            27 -> {
                val inputStream = p1 as InputStream
                val receiver = p2 as OutputStream
                // use closes receiver and then input even if copying throws. The result is
                // FileUtils.copy's count of bytes copied.
                return inputStream.use { input -> receiver.use { FileUtils.copy(input, it) } }
            }
            28 -> {
                // True when the new configuration differs from the previous one
                val pair = p1 as Pair<*, *>?
                val pair2 = p2 as Pair<*, *>
                // A null pair or a null second gives null here, and null never equals a built
                // CoreConfiguration, so the first comparison returns true.
                val previousConfiguration = (pair?.second as Configuration?)?.let { CoreConfiguration(it) }
                // p2's second must be a non-null Configuration. Whether the two count as equal is
                // decided by CoreConfiguration's equals.
                return previousConfiguration != CoreConfiguration(pair2.second as Configuration)
            }
            else -> {
                // Any kind outside 0 to 28 lands here: both arguments are cast, then control falls
                // through to return Unit.
                val msg = p1 as String
                val t = p2 as Exception
            }
        }
        return Unit
    }
}
