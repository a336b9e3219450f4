/*
 * Suspends for as long as the client's event flow runs, handing each event to a
 * ConversationEventCollector. That collector shares the conversation reference and SessionManager
 * passed in here.
 */
package com.garvimex.remotesupport

import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import kotlin.jvm.internal.Ref

class ConversationCollectorCoroutine(
    private val client: CoreClient,
    private val conversationRef: Ref.ObjectRef<Conversation?>,
    private val chat: SessionManager,
) {
    /**
     * The cast throws if the client is not an InternalCoreClient.
     */
    suspend fun collect() {
        (client as InternalCoreClient).events.collect(
            ConversationEventCollector(
                conversationRef,
                chat,
                client,
            )
        )
    }
}
