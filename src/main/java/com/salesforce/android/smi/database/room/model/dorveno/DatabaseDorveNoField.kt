/*
 * Room table row for one field of a conversation's form. It holds the field's labels, type,
 * required flag, length limit, the user's current input, its error state, a hidden flag and an
 * optional choice list id.
 */
package com.salesforce.android.smi.database.room.model.dorveno

import androidx.room.Entity
import androidx.room.Index
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/**
 * The composite primary key allows one row per field name in each conversation, and the
 * conversationId index serves lookups by conversation.
 */
@Entity(
    indices = [
        Index(value = ["conversationId"]),
        Index(value = ["name", "conversationId", "choiceListId"], unique = true),
    ],
    primaryKeys = ["name", "conversationId"]
)
internal data class DatabaseDorveNoField(
    val name: String,
    val order: Int,
    val labels: PreChatLabels,
    val type: PreChatFieldType,
    val required: Boolean,
    val maxLength: Int,
    val userInput: String,
    val errorType: PreChatErrorType,
    val isHidden: Boolean,
    val conversationId: UUID,
    val choiceListId: String?
)
