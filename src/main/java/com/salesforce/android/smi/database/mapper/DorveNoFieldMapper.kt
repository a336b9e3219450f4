package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField
import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import java.util.UUID

/**
 * The stored row of a pre-chat field of the conversation [conversationId]; only a choice list
 * field has a choice list id.
 */
internal fun PreChatField.toDatabaseDorveNoField(conversationId: UUID) = DatabaseDorveNoField(
    name, order, labels, type, required, maxLength, userInput, errorType, isHidden, conversationId,
    (this as? ChoiceListField)?.choiceListId,
)

internal fun ChoiceListValue.toChoiceListValueEntity(choiceListId: String, conversationId: UUID) =
    DatabaseChoiceListValue(order, choiceListValueName, choiceListValueId, isDefaultValue, label, choiceListId, conversationId)

/**
 * Turns stored pre-chat rows back into fields. A row with a choice list id becomes a choice list
 * field whose list holds no values, as the conversation reads no value rows.
 */
internal object DorveNoInputData {
    fun fromDorveNoField(dorveNoField: DatabaseDorveNoField): PreChatField = with(dorveNoField) {
        choiceListId?.let {
            InternalChoiceListField(name, order, labels, type, required, maxLength, it, userInput, errorType, isHidden, ChoiceList(it))
        } ?: InternalPreChatField(name, order, labels, type, required, maxLength, userInput, errorType, isHidden)
    }
}
