/*
 * Room entity for the streaming tokens aimed at a conversation entry. The key is the target
 * identifier plus the sequence number, so each entry holds one token per sequence number, and the
 * tokens are deleted along with the entry. It implements AbstractStreamingToken and replaces
 * reference identity with value equality over all six fields, with equals and hashCode kept
 * consistent for sets and maps.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.streamingToken

import androidx.room.Entity
import androidx.room.ForeignKey

import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.AbstractStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult

@Entity(
    primaryKeys = ["targetMessageIdentifier", "sequenceNumber"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["identifier"],
            childColumns = ["targetMessageIdentifier"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
class DatabaseStreamingToken(
    override val tokenType: StreamingTokenType,
    override val sequenceNumber: Int,
    override val timestamp: Long,
    val targetMessageIdentifier: String,
    val data: String?,
    val validationResult: StreamingTokenValidationResult?
) : AbstractStreamingToken {
    // Equality compares all data members, not instance identity.
    override fun equals(other: Any?) :Boolean {
        if (this === other ) return true
        if (other !is DatabaseStreamingToken ) return false

        val otherToken = other as DatabaseStreamingToken

        if (tokenType != otherToken.tokenType) return false
        if (sequenceNumber != otherToken.sequenceNumber) return false
        if (timestamp != otherToken.timestamp) return false
        if (targetMessageIdentifier != otherToken.targetMessageIdentifier) return false
        if (data != otherToken.data) return false
        if (validationResult != otherToken.validationResult) return false

        return true
    }

    override fun hashCode() :Int {
        // Each step computes 31 * (hash + next field). With a tokenType hash of 1 and a
        // sequenceNumber of 2, the first two steps give 31 and then 31 * 33 = 1023. Null fields
        // add 0, Int overflow wraps, and the last field is added without a multiply.
        var hash = 31 * tokenType.hashCode()
        hash = 31 * hash.plus(sequenceNumber)
        hash = 31 * hash.plus(timestamp.hashCode())
        hash = 31 * hash.plus(targetMessageIdentifier.hashCode())
        hash = 31 * hash.plus(data?.hashCode() ?: 0)
        hash = hash.plus(validationResult?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        // A null validationResult adds nothing; otherwise its text follows sequenceNumber directly
        // with no separator. timestamp and data are not printed.
        val validation = validationResult?.toString() ?: ""
        return "targetMessageId: $targetMessageIdentifier, tokenType: $tokenType, sequenceNumber: $sequenceNumber$validation"
    }
}
