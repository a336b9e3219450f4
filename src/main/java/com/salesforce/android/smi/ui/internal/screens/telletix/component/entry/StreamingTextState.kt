/*
 * Holds Compose state for a message whose text arrives in pieces: the text received so far, how
 * many characters are revealed, whether streaming has finished, and a visibility transition. index
 * and text are observable state, so composables reading them recompose on change. Only index is
 * kept by Saver, so a restored instance starts with null text and isComplete false.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import java.text.BreakIterator
import java.text.StringCharacterIterator

/**
 * Helper class to support holding the state of partial text
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
internal data class StreamingTextState(val initialIndex: Int = 0) {
    val index = mutableIntStateOf(initialIndex)
    val text = mutableStateOf<String?>(null)
    val isComplete = mutableStateOf(false)
    val characterBreaks: BreakIterator = BreakIterator.getCharacterInstance()

    /**
     * text is always null when this runs, so the transition starts not visible; it shows only once
     * targetState is changed.
     */
    val transitionState = MutableTransitionState(text.value != null && text.value?.isNotBlank() == true)

    /**
     * Positions characterBreaks at the character boundary following index - 1, so an index inside
     * a multi-char character maps to its end: with a two-char emoji at 0..2 and index 1,
     * following(0) returns 2. Index 0 also uses following(0); indexes outside 0..length are
     * skipped.
     */
    fun syncIndexToBoundary() {
        text.value?.let {
            characterBreaks.text = StringCharacterIterator(it)

            try {
                val maxIndex = characterBreaks.text.endIndex
                val currentIndex = index.intValue
                if (currentIndex in 0..maxIndex) {
                    characterBreaks.following((currentIndex - 1).coerceIn(0, maxIndex))
                }
            } catch (e: Exception) {
                // If something goes wrong with finding the boundary from given index,
                // then there is nothing to do about it
            }
        }
    }

    companion object {
        /**
         * Saves only the revealed index under the key "index"; restoring builds a fresh state with
         * that value as initialIndex.
         */
        @JvmField
        val Saver: Saver<StreamingTextState, *> = mapSaver(
            save = { mapOf("index" to it.index.intValue) },
            restore = { StreamingTextState(it["index"] as Int) },
        )
    }
}
