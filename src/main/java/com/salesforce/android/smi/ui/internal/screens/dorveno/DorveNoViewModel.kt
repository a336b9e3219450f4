/*
 * Holds the state of the form screen: which fields are shown, whether a submit is underway, and
 * the view mode. In the start modes the shown list comes from the remote config's first form, and
 * in receipt mode it comes from the current conversation. Calls not defined here go to the
 * delegate through interface delegation. Submitting checks every shown field and runs the callback
 * only when none has an error.
 */
package com.salesforce.android.smi.ui.internal.screens.dorveno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class DorveNoViewModel(
    private val delegate: DorveNoRouteShared,
    dorveNoViewMode: DorveNoViewMode,
    private val callback: () -> Unit,
) : DorveNoRouteShared by delegate, ViewModel() {
    private val logger = Logger.getLogger(TAG)

    /**
     * Eager sharing starts collecting at construction, so the value is ready before any screen
     * collects. Missing data or no forms give an empty list.
     */
    private val formFields = delegate.getRemoteConfigFlow()
        .map { conversationResult ->
            conversationResult.data?.forms?.firstOrNull()?.formFields ?: emptyList()
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val termsAndConditions = delegate.getRemoteConfigFlow()
        .map { it.data?.termsAndConditions }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    private val mutableViewMode = MutableStateFlow(dorveNoViewMode)
    private val pastDorveNo = delegate.getConversationFlow().map { conversationResult ->
        val dorveNoFields = conversationResult.data?.dorveNoFields
        val termsAndConditions = conversationResult.data?.termsAndConditions

        // The terms come first and hidden fields are dropped. A null terms entry is removed by
        // filterNotNull. The whole result is null when the conversation has no dorveNoFields.
        if (dorveNoFields != null)
            (listOf(termsAndConditions) + dorveNoFields.filter { !it.isHidden })
                .filterNotNull()
        else null
    }

    /**
     * The current view mode.
     */
    val viewMode: StateFlow<DorveNoViewMode> = mutableViewMode.asStateFlow()

    /**
     * The list of currently visible fields.
     */
    val visibleFields = when (dorveNoViewMode) {
        // The branch is picked once from the constructor argument. Example: terms T and fields a,
        // hidden b, c give T, a, c, and with no terms they give a, c.
        DorveNoViewMode.ConversationStart, DorveNoViewMode.SessionStart -> formFields
            .combine(termsAndConditions) { dorveNoFields, termsAndConditions ->
                (listOf(termsAndConditions) + dorveNoFields.filter { !it.isHidden })
                    .filterNotNull()
            }
        // Conversations without such fields emit null, which is skipped, so the list keeps its
        // last value or stays empty.
        DorveNoViewMode.SubmissionReceipt -> pastDorveNo.filterNotNull()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Checks every visible field, which then shows its error; only a form without errors is
     * submitted.
     */
    fun submit() {
        val fields = visibleFields.value
        fields.forEach { it.errorType = it.validate() }
        mutableLoading.value = true
        // An empty list passes this check, so the callback still runs.
        if (fields.all { it.errorType == PreChatErrorType.None }) callback()
    }

    companion object {
        private val TAG: String = DorveNoViewModel::class.java.name
    }
}
