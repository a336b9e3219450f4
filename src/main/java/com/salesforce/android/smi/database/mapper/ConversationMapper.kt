package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * Maps a stored conversation and its related rows into a CoreConversation.
 */
fun DatabaseConversationWithRelated.toCoreConversation(): CoreConversation {
    // This holds the outbound watermark entry. It feeds lastReadEntryTimestampFromUser, while the
    // inbound one feeds lastReadEntryTimestampToUser.
    val highWaterMarkEntry = outboundHighWatermarkEntry
    val conversation = conversation
    // Active participants always include the local participant. Others are kept only if their
    // subject appears among the active participant rows. The checked state of the terms and
    // conditions is applied after construction through setChecked. The unread count is the number
    // of unread rows.
    return CoreConversation(
        id = conversation.identifier,
        developerName = conversation.developerName,
        participants = participants.mapParticipants(clientMenuEntries = clientMenuEntries),
        createdAt = conversation.createdAt,
        lastReadEntryTimestampToUser = inboundHighWatermarkEntry?.let {
            // Both watermark timestamps are passed so the mapped entry is judged against both read
            // markers. A missing watermark is passed as null.
            it.mapToCoreConversationEntry(
                inboundHighWatermarkTimestamp = it.conversationEntry.timestamp,
                outboundHighWatermarkTimestamp = highWaterMarkEntry?.conversationEntry?.timestamp
            )
        },
        lastReadEntryTimestampFromUser = highWaterMarkEntry?.let {
            it.mapToCoreConversationEntry(
                inboundHighWatermarkTimestamp = inboundHighWatermarkEntry?.conversationEntry?.timestamp,
                outboundHighWatermarkTimestamp = it.conversationEntry.timestamp
            )
        },
        dorveNoDetails = dorveNoFields.mapList {
            DorveNoInputData.fromDorveNoField(dorveNoField = it)
        },
        activeParticipants = participants.mapParticipants(clientMenuEntries)
            .filter { participant ->
                participant.isLocal || activeParticipants.map { activeParticipant ->
                    activeParticipant.subject
                }.contains(participant.subject)
            },
        lastActivityEntry = lastActivity?.let {
            it.mapToCoreConversationEntry(
                inboundHighWatermarkTimestamp = inboundHighWatermarkEntry?.conversationEntry?.timestamp,
                outboundHighWatermarkTimestamp = outboundHighWatermarkEntry?.conversationEntry?.timestamp
            )
        },
        dorveNoDetailsSubmissionTimestamp = conversation.dorveNoSubmissionTimestamp,
        termsAndConditions = conversation.termsAndConditions?.let { input ->
            TermsAndConditions(
                label = input.label,
                isTermsAndConditionsEnabled = input.isTermsAndConditionsEnabled,
                isTermsAndConditionsRequired = input.isTermsAndConditionsRequired
            ).apply { setChecked(input.isChecked) }
        },
        totalUnreadMessages = unreadMessages.size
    )
}
