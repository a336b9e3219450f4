/*
 * Holds the paging state of a form message that is shown one input section at a time. Sections and
 * title are read from the entry model only when it is a composed entry that carries a form message
 * with an inputs format. Otherwise sections is null and the title is empty. sectionState pairs the
 * current index with its section, and moveSection is the only method here that changes it.
 * showLeaveDialog and progress are derived from it eagerly in viewModelScope. A submit goes
 * through moveSection(0), which uses the isSubmitting flag to send the form and then dismiss it.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class FormMessageViewModel(
    model: ChatFeedEntry.ConversationEntryModel,
    val onSubmit: () -> Unit,
    val dismissForm: () -> Unit,
) : ViewModel() {
    private val message = (model as? InternalTelleTixEntry.ComposedEntryModel)?.message as? Message.FormMessage
    private val format = (message?.content as? FormFormat.InputsFormat)
    val sections: List<InputSection>? = format?.let { it.sections }
    /**
     * An empty list gives -1 and null sections give 0. This is the upper bound that moveSection
     * clamps to.
     */
    val lastSectionIndex = (sections?.size?.let { it - 1 } ?: 0)

    val title = format?.formTitle?.title ?: ""

    /**
     * Starts on index 0. Any index outside the list pairs with a null section.
     */
    val sectionState = MutableStateFlow(0 to sections?.firstOrNull())

    val currentSection = sectionState.asStateFlow()

    /** Shown once back is pressed on the first section (index -1, no section); moving forward hides it. */
    val showLeaveDialog = currentSection.map { it.first < 0 }
        .stateIn(viewModelScope, initialValue = false, started = SharingStarted.Eagerly)

    private val isSubmitting = MutableStateFlow(false)
    val submitting = isSubmitting.asStateFlow()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val actualProgress = currentSection.transformLatest {
        val index = it.first
        emit(
            if (lastSectionIndex > 0)
                index.toFloat() / lastSectionIndex.toFloat()
            else
                0.0f
        )
    }
    val progress = actualProgress.stateIn(viewModelScope, initialValue = 0f, started = SharingStarted.Eagerly)

    /**
     * The first call only marks the form as submitting. Any later call dismisses the form.
     */
    fun submit() {
        if (isSubmitting.value) {
            dismissForm()
        } else {
            isSubmitting.value = true
        }
    }

    /**
     * Moves [offset] sections on, between the leave dialog (-1) and the last section. An offset of
     * 0, given on the submit section, sends the form once and closes it.
     */
    fun moveSection(offset: Int) {
        if (offset == 0) {
            // The order matters: the first submit marks the form as submitting, so the second one
            // dismisses it. isSubmitting is never cleared here, so any later zero offset does
            // nothing.
            if (!isSubmitting.value) {
                submit()
                onSubmit()
                submit()
            }
            return
        }
        // For example, with lastSectionIndex 2, +1 from index 2 stays at 2. Moving -1 from index 0
        // gives -1, whose section is null.
        val index = (sectionState.value.first + offset).coerceIn(-1, lastSectionIndex)
        sectionState.value = index to sections?.getOrNull(index)
    }

    companion object Factory
}
