/*
 * Defines progress indicator formats. Text holds a string and always reports
 * ProgressIndicatorFormatType.Text as its formatType. The enum's companion lets code look up a
 * type by name without an exception.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonClass

sealed interface ProgressIndicatorFormat {
    val formatType: ProgressIndicatorFormatType

    @JsonClass(generateAdapter = true)
    class Text(val text: String) : ProgressIndicatorFormat {
        override val formatType: ProgressIndicatorFormatType = ProgressIndicatorFormatType.Text
    }

    enum class ProgressIndicatorFormatType {
        Text;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ProgressIndicatorFormatType> {
            /**
             * Scans the constants and compares names exactly, so "Text" matches but "text" or an
             * unknown name returns null instead of throwing as valueOf would.
             */
            override fun enumValueOfOrNull(name: String): ProgressIndicatorFormatType? {
                for (type in values()) {
                    if (type.name == name) {
                        return type
                    }
                }
                return null
            }
        }
    }
}
