package com.salesforce.android.smi.ui

import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import java.util.UUID

/**
 * The chat UI's settings: the service it talks to ([Configuration]), the conversation it shows and
 * how it behaves. Two configurations with the same settings are equal, so one UI client serves them.
 */
data class UIConfiguration @JvmOverloads constructor(
    val configuration: CoreConfiguration,
    val conversationId: UUID,
    val urlDisplayMode: UrlDisplayMode = UrlDisplayMode.InlineBrowser,
    val historyEnabled: Boolean = true,
    val transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
    val conversationOptionsConfiguration: ConversationOptionsConfiguration = ConversationOptionsConfiguration(),
) : Configuration by configuration {

    /** Whether the options menu offers the transcript as a PDF. */
    data class TranscriptConfiguration(val allowTranscriptDownload: Boolean = true)

    /** Whether the options menu offers to end the chat. */
    data class ConversationOptionsConfiguration(val allowEndChat: Boolean = true)
}
