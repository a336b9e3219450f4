/*
 * Returns a conversation UUID kept in preferences for less than one day. The id and its creation
 * time are stored as strings. If either is missing or unreadable, or the id is a day old, a new
 * random UUID replaces both.
 */
package com.garvimex.remotesupport

import java.util.UUID
import java.util.concurrent.TimeUnit

internal class ConversationIdProvider(val preferences: ConfigurationStore) {

    fun getConversationId(): UUID {
        val currentTimeMillis = System.currentTimeMillis()
        val conversationId = preferences.preferences.getString(CONVERSATION_ID, null)
        val conversationTime = preferences.preferences.getString(CONVERSATION_ID_TIME, null)?.toLongOrNull()
        return when {
            conversationId == null || conversationTime == null -> {
                createConversationId(currentTimeMillis)
            }
            else -> try {
                val id = UUID.fromString(conversationId)
                // Age counts from creation, because reusing an id never rewrites the time. For an
                // id stored at t, a call at t + 86,399,999 ms reuses it and a call at t +
                // 86,400,000 ms makes a new one.
                if (currentTimeMillis - conversationTime < CONVERSATION_TTL_MS) {
                    id
                } else {
                    createConversationId(currentTimeMillis)
                }
            } catch (e: IllegalArgumentException) {
                createConversationId(currentTimeMillis)
            }
        }
    }

    /**
     * This is the only writer of both keys, so the id and its time are always replaced together.
     */
    private fun createConversationId(timeMillis: Long): UUID {
        val id = UUID.randomUUID()
        preferences.putPreference(CONVERSATION_ID, id.toString())
        preferences.putPreference(CONVERSATION_ID_TIME, timeMillis.toString())
        return id
    }

    companion object {
        private const val CONVERSATION_ID = "MessagingConversationId"
        private const val CONVERSATION_ID_TIME = "MessagingConversationTime"
        private val CONVERSATION_TTL_MS = TimeUnit.DAYS.toMillis(1L)
    }
}
