/*
 * Draws one line in a fixed color, with both endpoints derived from the stored padding and the
 * draw area. Each value is converted with v0 inside scope.run, which makes the DrawScope the
 * receiver for that extension.
 */
package app.markdown.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.e
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.a
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

// Draws a vertical line along the padded left edge, from the top padding to the bottom padding.
class PaddedBackgroundDrawer(
    private val strokeWidth: Float,
    private val padding: PaddingValues.Absolute,
    private val color: Long,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val strokePx = scope.run { strokeWidth.v0() }
        // The direction is fixed to Ltr, so padding.e gives the same value whatever the real
        // layout direction is.
        val layoutDirection = LayoutDirection.Ltr
        val start = a(
            scope.run {
                padding.e(layoutDirection).v0()
            },
            scope.run {
                padding
                    .b_2
                    .v0()
            },
        )
        // The end point shares the start point's first coordinate. Its second coordinate is
        // Size.b(scope.i()) minus padding.d, where the start point uses padding.b_2.
        val end =
            a(
                scope.run {
                    padding.e(layoutDirection).v0()
                },
                Size.b(scope.i()) -
                        scope.run {
                            padding
                                .d
                                .v0()
                        },
            )

        DrawScope.E(
            scope,
            color,
            start,
            end,
            strokePx,
            0,
            0,
            496,
        )
    }
}
