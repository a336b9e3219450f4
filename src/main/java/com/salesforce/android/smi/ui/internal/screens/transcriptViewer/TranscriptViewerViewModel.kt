/*
 * Fetches a conversation transcript through a throttled client, writes it to a PDF file and
 * publishes the outcome as a state flow. retrieveTranscript is the only writer of loadingState,
 * which starts at Loading, and transcriptState mirrors it until a retrieval ends in Success, Empty
 * or Error.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import com.salesforce.android.smi.ui.internal.common.domain.extensions.minimumWait
import com.salesforce.android.smi.ui.internal.common.domain.extensions.writeToFile
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class TranscriptViewerViewModel(state: SMIGlobalState) : ViewModel() {

    private val conversationClient: ConversationClient = state.conversationClient

    private val loadingState: MutableStateFlow<Result<File>> =
        MutableStateFlow(Result.Loading)

    /**
     * Shared eagerly in viewModelScope, so the latest value is held from creation even before any
     * collector subscribes.
     */
    val transcriptState: StateFlow<Result<File>> = loadingState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        Result.Loading,
    )

    /**
     * A repeat call never sets the state back to Loading; the previous result stays visible until
     * the new one arrives.
     */
    fun retrieveTranscript(context: Context, fileName: String) {
        viewModelScope.launch {
            val throttledClient = conversationClient.asThrottledConversationClient()
            // Keeps the loading state visible for at least the minimum duration
            val result: Result<InputStream> =
                minimumWait(MINIMUM_RETRIEVE_TRANSCRIPT_MS, throttledClient::retrieveTranscript)

            when (result) {
                is Result.Error ->
                    loadingState.value = Result.Error(result.exception)
                is Result.Success -> {
                    // The suffix is appended as is, so a fileName of "chat" is saved as
                    // "chat.pdf".
                    val pdfFileName = fileName + ".pdf"
                    val savedFile = writeToFile(
                        context = context,
                        inputStream = result.data,
                        fileName = pdfFileName,
                    )
                    // A null from writeToFile becomes Empty, which keeps a failed write distinct
                    // from a retrieval Error.
                    loadingState.value = savedFile?.run {
                        Result.Success(this)
                    } ?: Result.Empty
                }
                else -> {
                    // Any other result from the client, such as Loading or Empty, is reported as a
                    // generic error.
                    loadingState.value =
                        Result.Error(Exception("Unknown error occurred."))
                }
            }
        }
    }

    private companion object {
        /**
         * Three seconds; a faster response still waits until this much time has passed before the
         * state changes.
         */
        private const val MINIMUM_RETRIEVE_TRANSCRIPT_MS = 3_000L
    }
}
