package com.salesforce.android.smi.database.storage

import android.content.Context
import com.salesforce.android.smi.database.ConversationStorage

/**
 * Internal implementation of [ConversationStorage].
 * Holds the conversation store and the conversation entry store.
 */
internal class InternalConversationStorage(
    appContext: Context,
    deploymentId: String,
    developerName: String
) : ConversationStorage {

    override val conversationStore = InternalConversationStore(
        appContext,
        deploymentId,
        developerName
    )

    /**
     * Built from conversationStore, so that property must be initialised first; keep this
     * declaration order. A web view needs no loading here: the entry store builds its address.
     */
    override val entryStore = InternalConversationEntryStore(
        appContext,
        conversationStore
    ) {}
}
