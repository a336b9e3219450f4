/*
 * Returns the streaming state's text revealed progressively, with a cursor string added after it,
 * or before it in right-to-left layouts. When the index is zero and streaming is incomplete, or
 * the index already equals the character breaks' end, the text is returned whole. Otherwise a
 * LaunchedEffect keyed on the text walks the positions, updating a remembered prefix and advancing
 * the shared index. While the text is null, the last composed result is returned.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.validateStringCompanion
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState
import kotlinx.coroutines.delay

/**
 * This function returns the animated text, and must be placed in a @Composable
 */
@Composable
internal fun streamingTextAnimation(state: StreamingTextState): String {

    val delayFunc = remember<suspend (Long) -> Unit> { { delay(10L) } }

    var animatedText by remember { mutableStateOf(String.validateStringCompanion()) }
    val cursor = stringResource(R.string.smi_streaming_text_cursor)
    val isLayoutRTL = LocalLayoutDirection.current == LayoutDirection.Rtl

    return state.text.value?.let { text ->
        val startIndex = state.index.intValue
        // Recreated whenever the index changes, starting as the prefix up to that index, clamped
        // to the text length.
        val displayText = remember(startIndex){
            mutableStateOf(
                try {
                    text.subSequence(0.coerceIn(0, text.length), startIndex.coerceIn(0, text.length)).toString()
                } catch (e: Exception) {
                    text
                }
            )
        }

        val endIndex = state.characterBreaks.text.endIndex

        if((!state.isComplete.value && startIndex == 0) || startIndex == endIndex) { return@let text }

        // Reveals the text one character break at a time
        LaunchedEffect(text) {
            for (i in startIndex until endIndex) {
                displayText.value = try {
                    text.subSequence(0.coerceIn(0, text.length), i.coerceIn(0, text.length))
                        .toString()
                } catch (e: Exception) {
                    text
                }
                // A negative break, meaning none remain, sets the index to the end so the next
                // composition returns the full text.
                state.index.intValue = state.characterBreaks.next().takeIf { it >= 0 } ?: endIndex

                delayFunc(10L)
            }
        }

        // Stored so that a later composition with null text still shows this value.
        animatedText = when (isLayoutRTL) {
            true -> cursor + displayText.value
            false -> displayText.value + cursor
        }
        animatedText
    } ?: animatedText

}
