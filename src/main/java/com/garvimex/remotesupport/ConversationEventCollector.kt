/*
 * Handles each messaging event by first reloading the conversation for the session id. It then
 * stores the result in the shared reference and in SessionHolder, and broadcasts whether
 * participants joined or left. Entry events also record a timestamp when others are present.
 * Typing and progress events only refresh the conversation, and errors always count as left.
 */
package com.garvimex.remotesupport

import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationEventCollector(
    private val conversationRef: Ref.ObjectRef<Conversation?>,
    private val chat: SessionManager,
    private val client: CoreClient,
) : FlowCollector<CoreEvent> {
    override suspend fun emit(value: CoreEvent) = handleEvent(value)

    suspend fun handleEvent(event: CoreEvent) {
        // The conversation is fetched again on every event, so the shared Ref and SessionHolder
        // always hold the latest participant list.
        conversationRef.element =
            InternalConversationClient(
                chat.sessionId,
                (client as InternalCoreClient).conversationRepository,
                client.conversationEntryRepository,
                client.participantRepository,
                client.eventService,
                client.networkService,
                client.coroutineScope,
            ).getConversation()
        SessionHolder.conversation = conversationRef.element

        val helper = chat.helper

        // A missing conversation or participant list counts as zero, which falls into the left
        // branch.
        val activeParticipants = conversationRef.element?.activeParticipants?.size ?: 0

        when (event) {
            is CoreEvent.ConversationEvent.Entry -> {

                // The threshold is more than one: 2 active participants broadcasts
                // ParticipantsJoined, while 1 or 0 broadcasts ParticipantsLeft.
                if (activeParticipants > 1) {
                    helper.broadcast(ParticipantsJoined)
                    // The value is the epoch time in milliseconds, stored as a string.
                    chat.repository.preferences.putPreference(
                        "MessagingConversationTime",
                        System.currentTimeMillis().toString()
                    )
                } else {
                    helper.broadcast(ParticipantsLeft)
                }
            }
            is CoreEvent.ConversationEvent.TypingIndicator,
            is CoreEvent.ConversationEvent.ProgressIndicator,
                -> {
            }
            is CoreEvent.Connection -> {

                if (activeParticipants > 1) {
                    helper.broadcast(ParticipantsJoined)
                } else {
                    helper.broadcast(ParticipantsLeft)
                }
            }
            is CoreEvent.Error -> {
                // Error events report left regardless of the participant count.
                helper.broadcast(ParticipantsLeft)
            }
        }
    }
}
