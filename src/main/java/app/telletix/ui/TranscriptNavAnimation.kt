/*
 * Maps a mode to a navigation transition or to a semantics step: most modes return one of two
 * animations for the style, while modes 9 and 10 return null when leaving from, or going to, the
 * transcript viewer route.
 */
package app.telletix.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination

internal class TranscriptNavAnimation(
    private val style: Int,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            // Modes 0 to 3 only set a semantics property on the receiver, then fall through to
            // return Unit.
            0, 1, 2, 3 -> SemanticsPropertiesKt.p(value as SemanticsPropertyReceiver, style)
            4 -> return Animations.b(style)
            5 -> return Animations.a(style)
            6 -> return Animations.b(style)
            7 -> return Animations.a(style)
            8 -> return Animations.b(style)
            9 -> {
                // For example, an initial route equal to the transcript viewer's route path yields
                // null; any other route, including null, yields Animations.a.
                val initial = (value as AnimatedContentTransitionScope<NavBackStackEntry>).initialState.destination.route
                return if (initial == TelleTixDestination.OptionsDestination.TranscriptViewer().toRoutePath) null else Animations.a(style)
            }
            10 -> {
                val target = (value as AnimatedContentTransitionScope<NavBackStackEntry>).targetState.destination.route
                return if (target == TelleTixDestination.OptionsDestination.TranscriptViewer().toRoutePath) null else Animations.b(style)
            }
            11 -> return Animations.a(style)
            12 -> return Animations.b(style)
            else -> return Animations.a(style)
        }
        return Unit
    }
}
