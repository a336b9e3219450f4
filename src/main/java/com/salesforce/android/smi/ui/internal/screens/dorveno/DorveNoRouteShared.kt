package com.salesforce.android.smi.ui.internal.screens.dorveno

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * What the pre-chat screens share with the chat feed that opens them: the conversation, the
 * deployment's remote configuration and whether the pre-chat form was submitted.
 */
internal interface DorveNoRouteShared {
    fun getConversationFlow(): StateFlow<Result<Conversation?>>

    fun getRemoteConfigFlow(): StateFlow<Result<RemoteConfiguration>>

    fun setDorveNoSubmissionStatus(submissionStatus: DorveNoSubmissionStatus)

    enum class DorveNoSubmissionStatus { Unsubmitted, Submitted }
}
