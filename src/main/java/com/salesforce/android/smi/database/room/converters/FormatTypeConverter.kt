/*
 * Maps format-type strings to MessageFormat.FormatType values and back. parseFormatType tries five
 * enum families in a fixed order and throws when none accepts the string. getFormatTypeName writes
 * a type back as text, using scopedName for form-response types and name for the rest.
 */
package com.salesforce.android.smi.database.room.converters

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.ChoicesFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat.ChoicesResponseFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat.FormFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat.FormResponseFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.StaticContentFormatType

/**
 * Converts from a string to a Message Format type
 */
internal object FormatTypeConverter {
    fun parseFormatType(value: String): MessageFormat.FormatType {
        // The elvis chain stops at the first family that recognises the value, so if two families
        // shared a name, the earlier one here would win.
        val type = StaticContentFormatType.enumValueOfOrNull(value)
            ?: ChoicesFormatType.enumValueOfOrNull(value)
            ?: ChoicesResponseFormatType.enumValueOfOrNull(value)
            ?: FormFormatType.enumValueOfOrNull(value)
            ?: FormResponseFormatType.enumValueOfOrNull(value)

        // An unrecognised string raises a plain Exception instead of returning null, so callers
        // must expect a failure on unknown stored text.
        return type ?: throw Exception("Unsupported format type string: $value")
    }

    fun getFormatTypeName(type: MessageFormat.FormatType): String {
        // There is no else branch, so a new FormatType subtype fails to compile here until a case
        // is added for it.
        return when (type) {
            is ChoicesFormatType -> type.name
            is ChoicesResponseFormatType -> type.name
            is StaticContentFormatType -> type.name
            is FormFormatType -> type.name
            is FormResponseFormatType -> type.scopedName
        }
    }
}
