package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/** A conversation, its participants and the pre-chat form submitted for it. */
interface Conversation {
    val identifier: UUID
    val developerName: String
    val createdAt: Long?
    val participants: List<Participant>
    val activeParticipants: List<Participant>
    val inboundHighWatermarkEntry: ConversationEntry?
    val outboundHighWatermarkEntry: ConversationEntry?
    val lastActivity: ConversationEntry?
    val dorveNoFields: List<PreChatField>?
    val dorveNoSubmissionTimestamp: Long?
    val termsAndConditions: TermsAndConditions?
    val unreadMessageCount: Int
}
