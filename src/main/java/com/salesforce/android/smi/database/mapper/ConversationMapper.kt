/*
 * Turns a stored conversation and its related rows into a CoreConversation. Participants get their
 * client menus through mapParticipants. The watermark and last-activity entries are mapped with
 * read times taken from the two watermark entries. Active participants are a filtered copy of the
 * full participant list, and the unread count is the number of unread message rows.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

internal fun DatabaseConversationWithRelated.toCoreConversation(): CoreConversation {
    // This holds the outbound watermark entry, which marks what the other side has read of the
    // local participant's entries; the inbound one marks what the local participant has read.
    val highWaterMarkEntry = outboundHighWatermarkEntry
    val conversation = conversation
    return CoreConversation(
        identifier = conversation.identifier,
        developerName = conversation.developerName,
        participants = participants.mapParticipants(clientMenuEntries = clientMenuEntries),
        createdAt = conversation.createdAt,
        inboundHighWatermarkEntry = inboundHighWatermarkEntry?.let {
            // All three mapped entries carry the same read times: durable from the inbound
            // watermark's timestamp, live from the outbound one's. For example, inbound at 100 and
            // outbound at 250 give every entry durable 100 and live 250; either one is null when
            // its watermark entry is missing.
            it.mapToCoreConversationEntry(
                lastReadTimeDurable = it.conversationEntry.timestamp,
                lastReadTimeLive = highWaterMarkEntry?.conversationEntry?.timestamp
            )
        },
        outboundHighWatermarkEntry = highWaterMarkEntry?.let {
            it.mapToCoreConversationEntry(
                lastReadTimeDurable = inboundHighWatermarkEntry?.conversationEntry?.timestamp,
                lastReadTimeLive = it.conversationEntry.timestamp
            )
        },
        dorveNoFields = dorveNoFields.mapList {
            // Each dorveNo field row becomes a DorveNoInputData.
            DorveNoInputData.fromDorveNoField(dorveNoField = it)
        },
        activeParticipants = participants.mapParticipants(clientMenuEntries)
            .filter { participant ->
                participant.isLocal || activeParticipants.map { activeParticipant ->
                    activeParticipant.participant.subject
                }.contains(participant.subject)
            },
        lastActivity = lastActivity?.let {
            // Last activity is mapped even when one or both watermark entries are null, with the
            // matching read time left null.
            it.mapToCoreConversationEntry(
                lastReadTimeDurable = inboundHighWatermarkEntry?.conversationEntry?.timestamp,
                lastReadTimeLive = outboundHighWatermarkEntry?.conversationEntry?.timestamp
            )
        },
        dorveNoSubmissionTimestamp = conversation.dorveNoSubmissionTimestamp,
        termsAndConditions = conversation.termsAndConditions?.let { input ->
            TermsAndConditions(
                label = input.label,
                isTermsAndConditionsEnabled = input.isTermsAndConditionsEnabled,
                isTermsAndConditionsRequired = input.isTermsAndConditionsRequired
            ).apply { setChecked(input.isChecked) }
        },
        unreadMessageCount = unreadMessages.size
    )
}
