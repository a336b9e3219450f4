/*
 * Turns one MutableState into a one-argument callback. invoke casts the argument according to
 * kind, usually writes it or a value derived from it into the state, and always returns Unit when
 * no cast fails. Kind 0 only reads the state, and unmatched kinds invert a Boolean.
 */
package app.telletix.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

class StateSetterAction : Function1<Any?, Any> {
    val kind: Int
    val state: MutableState<Any?>

    constructor(state: MutableState<Any?>, syntheticEntry: Int) {
        this.kind = syntheticEntry
        this.state = state
    }

    /**
     * This overload always uses kind 9, so the state receives a TextLayoutResult.
     */
    constructor(state: MutableState<Any?>, dayDifference: Long) {
        this.kind = 9
        this.state = state
    }

    override fun invoke(p1: Any?): Any {
        // Kinds above 10 and negative kinds reach else and invert the stored Boolean; a
        // non-Boolean value throws.
        when (this.kind) {
            0 -> {
                val scope = p1 as ContentDrawScope
                // The state is read, not written, here: b runs only while it is true, and the
                // scope must be a LayoutNodeDrawScope.
                if (state.value as Boolean) {
                    (scope as LayoutNodeDrawScope).b()
                }
            }
            1 -> state.value = p1 as Boolean
            // The comparison is exact, so only 1.0f stores true and 0.999f stores false.
            2 -> state.value = (p1 as Float) == 1.0f
            3 -> state.value = (p1 as Float) == 1.0f
            4 -> state.value = p1 as IntSize
            // The argument is ignored, and kind 6 does the same.
            5 -> state.value = true
            6 -> state.value = true
            7 -> state.value = p1 as Input.ValidationError?
            8 -> {
                val titleItem = p1 as OptionItem.TypedOptionItem.TitleOptionItem
                val currentSelectionTitle = state.value
                // Toggles the selection: passing the item already stored clears it to null, while
                // any other item replaces it.
                state.value = if (currentSelectionTitle == titleItem) null else titleItem
            }
            9 -> state.value = p1 as TextLayoutResult
            10 -> state.value = p1 as Boolean
            else -> state.value = !(state.value as Boolean)
        }
        return Unit
    }
}
