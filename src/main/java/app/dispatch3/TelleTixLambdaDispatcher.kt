/*
 * Gathers many unrelated one-argument callbacks into one class, where the kind given at
 * construction picks the branch that invoke runs. The branches cover semantics properties,
 * navigation argument and option setup, rebuilding a StreamingTextState from a map, gesture and
 * view lookups, and regex replacement. Each branch casts its argument to the type it needs, so an
 * argument of another type throws ClassCastException.
 */
package app.dispatch3

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimationModifierKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import coil.compose.AsyncImagePainter
import com.facebook.react.runtime.internal.bolts.Task
import com.salesforce.android.smi.common.internal.util.NetworkStateManager
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.c_2
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState
import com.swmansion.gesturehandler.core.GestureHandler
import com.swmansion.gesturehandler.core.GestureHandlerOrchestrator

class TelleTixLambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            10 -> {
                SemanticsPropertiesKt.k(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            2 -> {
                val map = p1 as Map<*, *>
                var state: StreamingTextState? = null
                // A missing or mistyped currentIndex or isStreamingTokenSource, or a non-string
                // text, throws inside the try, and the branch then returns null.
                try {
                    val stringKey = map["currentIndex"] as Int
                    val created = StreamingTextState(stringKey)
                    val text = map["text"] as String?
                    (created.c as MutableState<Any?>).value = text
                    val boolKey = map["isStreamingTokenSource"] as Boolean
                    (created.d as MutableState<Any?>).value = boolKey
                    // state is set only after every field is filled, so a caller never gets a
                    // partly built object.
                    state = created
                } catch (e: Exception) {
                }
                state
            }
            5 -> {
                // Kinds 5, 11, 12 and 15 only check the argument's type and return Unit.
                p1 as String
                Unit
            }
            // Kinds 19 and 23 return the argument itself; 19 first checks that it is a nullable
            // AsyncImagePainter.State.
            19 -> p1 as AsyncImagePainter.State?
            6 -> {
                val setter = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.o(setter)
                // Kind 6 applies o, then the live region mode, then passes the literal to m. Kind
                // 0 applies the same first two steps in reverse order.
                SemanticsPropertiesKt.i(setter, LiveRegionMode.c)
                SemanticsPropertiesKt.m(setter, "INPUT_FIELD_ATTACHMENTS_TEST_TAG")
                Unit
            }
            // Kinds 24, 25, 27 and 28 hand argument setup to the matching TelleTixDestination's a.
            27 -> TelleTixDestination.Form.a(p1 as NavArgumentBuilder)
            25 -> TelleTixDestination.TelleTix.a(p1 as NavArgumentBuilder)
            28 -> TelleTixDestination.DorveNo.a(p1 as NavArgumentBuilder)
            24 -> TelleTixDestination.AttachmentViewer.a(p1 as NavArgumentBuilder)
            8 -> {
                SemanticsPropertiesKt.o(p1 as SemanticsPropertyReceiver)
                Unit
            }
            21 -> {
                val handler = p1 as GestureHandler
                // Kind 21 is true only when the orchestrator check on handler.f passes and
                // handler.H is false.
                GestureHandlerOrchestrator.Companion.a(GestureHandlerOrchestrator.l, handler.f) && !handler.H
            }
            26 -> TelleTixDestination.DefaultImpls.a(p1 as Pair<*, *>)
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.i(receiver, LiveRegionMode.c)
                SemanticsPropertiesKt.o(receiver)
                Unit
            }
            // Kind 22 builds a new NetworkStateManager from the given Context on every call.
            22 -> NetworkStateManager(p1 as Context)
            11 -> {
                p1 as String
                Unit
            }
            20 -> (p1 as View).id
            23 -> p1
            7 -> {
                val task = p1 as Task<*>
                if (task.d() == null) {
                    throw IllegalStateException("Required value was null.")
                }
                throw ClassCastException()
            }
            12 -> {
                p1 as TextLayoutResult
                Unit
            }
            9 -> {
                (p1 as SemanticsConfiguration).h(SemanticsProperties.i, Unit)
                Unit
            }
            18 -> {
                val s = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.i(s, LiveRegionMode.c)
                Unit
            }
            3 -> {
                (p1 as SemanticsConfiguration).h(SemanticsProperties.p, Unit)
                Unit
            }
            1 -> {
                (p1 as SemanticsConfiguration).h(SemanticsProperties.i, Unit)
                Unit
            }
            14 -> {
                val s2 = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.i(s2, LiveRegionMode.c)
                Unit
            }
            15 -> {
                p1 as String
                Unit
            }
            16 -> {
                // Kind 16 mirrors kind 10 but calls i instead of k, each with 0.
                SemanticsPropertiesKt.i(p1 as SemanticsPropertyReceiver, 0)
                Unit
            }
            4 -> {
                val s3 = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.o(s3)
                SemanticsPropertiesKt.p(s3, 1.0f)
                Unit
            }
            13 -> AnimationModifierKt.a(p1 as Modifier, null, 3)
            17 -> {
                // Resolves an entity match to its replacement text
                val match = p1 as MatchResult
                val groups = match.groups
                // With groups 4 and 5 both null, a match of ?abc becomes &abc, so only its first
                // character is replaced. A non-null group 4 returns the whole match unchanged, and
                // a non-null group 5 returns just its first character.
                if (groups.size > 5 && groups[5] != null) {
                    groups[5]!!.value[0].toString()
                } else if (groups[4] != null) {
                    match.value
                } else {
                    "&" + match.value.substring(1)
                }
            }
            else -> {
                // Any kind not listed above lands here. It sets b to true and c to false, then
                // pops up to the TelleTix destination's path with options built by c_2(0).
                val navOptions = p1 as NavOptionsBuilder
                navOptions.b = true
                navOptions.c = false
                navOptions.popUpTo(
                    TelleTixDestination
                        .TelleTix()
                        .toDestinationPath,
                    c_2(0)
                )
                Unit
            }
        }
    }
}
