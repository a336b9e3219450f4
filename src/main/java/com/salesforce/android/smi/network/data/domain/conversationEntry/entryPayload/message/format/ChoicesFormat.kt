package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/** Options offered to the user: buttons, quick replies or a carousel of items. */
sealed interface ChoicesFormat : MessageFormat {
    override val formatType: ChoicesFormatType
    val optionItems: List<OptionItem.TypedOptionItem>

    @JsonClass(generateAdapter = true)
    data class DisplayableOptionsFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        val text: String,
    ) : ChoicesFormat {
        override val formatType get() = ChoicesFormatType.Buttons
    }

    @JsonClass(generateAdapter = true)
    data class QuickRepliesFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        val text: String,
    ) : ChoicesFormat {
        override val formatType get() = ChoicesFormatType.QuickReplies
    }

    /** Items with an image and options each; the options of all items are [optionItems]. */
    data class CarouselFormat(
        val items: List<TitleItem.TitleItemWithInteractions>,
        val images: List<FileAsset.ImageAsset> = emptyList(),
    ) : ChoicesFormat {
        override val formatType get() = ChoicesFormatType.Carousel
        override val optionItems get() = items.flatMap { it.interactionItems }
    }

    enum class ChoicesFormatType : MessageFormat.FormatType {
        Buttons,
        QuickReplies,
        Carousel;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesFormatType> {
            override fun enumValueOfOrNull(name: String) = entries.firstOrNull { it.name == name }
        }
    }
}
