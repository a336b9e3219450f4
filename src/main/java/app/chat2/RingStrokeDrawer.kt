/*
 * Draws on a DrawScope through DrawScope.I0, reading the animation state's current value on each
 * call so that every frame follows the transition.
 */
package app.chat2

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TelleTixBranding

class RingStrokeDrawer(
    val branding: TelleTixBranding,
    progress: InfiniteTransition.TransitionAnimationState<*, *>,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Kept as a plain State so that invoke only reads value. It must hold a Number, or the toFloat
     * cast fails.
     */
    val progress: State<*> = progress

    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                scope as DrawScope
                // Kind 0 passes branding.D with 270f. The other branch differs only in using
                // branding.C with 180f; the stroke and the remaining arguments are the same.
                DrawScope.I0(
                    scope,
                    branding.D,
                    (progress.value as Number).toFloat(),
                    270f,
                    0L,
                    0L,
                    Stroke(8f, 0.0f, StrokeCap.d, 0, 26),
                    880
                )
            }
            else -> {
                scope as DrawScope
                DrawScope.I0(
                    scope,
                    branding.C,
                    (progress.value as Number).toFloat(),
                    180f,
                    0L,
                    0L,
                    Stroke(8f, 0.0f, StrokeCap.d, 0, 26),
                    880
                )
            }
        }
    }
}
