/*
 * Writes two strings into semantics properties, either joined into one value or split across two,
 * depending on kind.
 */
package app.scroll

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLabelSetter(
    val primary: String,
    val secondary: String,
    val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            // Joins the two strings with one space, so "Play" and "video" become "Play video".
            0 -> SemanticsPropertiesKt.g(receiver, "$primary $secondary")
            else -> {
                SemanticsPropertiesKt.j(receiver, primary)
                SemanticsPropertiesKt.g(receiver, secondary)
            }
        }
    }
}
