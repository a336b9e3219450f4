package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonClass

/**
 * A [ChoicesResponseFormat] is a message format answering a set of choices, for example a
 * [ChoicesResponseSelectionsFormat] with all the selected options.
 */
@Suppress("unused")
sealed interface ChoicesResponseFormat : MessageFormat {
    /**
     * This narrows formatType so every choices response reports a ChoicesResponseFormatType.
     */
    override val formatType: ChoicesResponseFormatType

    /**
     * The format type names of [ChoicesResponseFormat].
     */
    enum class ChoicesResponseFormatType : MessageFormat.FormatType {
        Selections;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesResponseFormatType> {
            /**
             * Matches the exact, case-sensitive enum name. Unlike valueOf, it returns null for an
             * unknown name instead of throwing.
             */
            override fun enumValueOfOrNull(name: String): ChoicesResponseFormatType? {
                for (type in ChoicesResponseFormatType.values()) {
                    if (type.name == name) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * [ChoicesResponseSelectionsFormat] carries the options selected by the client.
     */
    @JsonClass(generateAdapter = true)
    class ChoicesResponseSelectionsFormat(
        val selectedOptions: List<OptionItem.SelectionsOptionItem>
    ) : ChoicesResponseFormat {
        /**
         * Fixed to Selections and not a constructor parameter, so the generated adapter never
         * reads or writes it.
         */
        override val formatType: ChoicesResponseFormatType = ChoicesResponseFormatType.Selections
    }
}
