package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/** The title of an option, a form or a link, with an image or interactions where it has them. */
sealed class TitleItem {
    abstract val title: String

    data class DefaultTitleItem(override val title: String) : TitleItem()

    data class TitleImageItem(
        override val title: String,
        val subTitle: String? = null,
        val imageId: String? = null,
    ) : TitleItem()

    data class TitleLinkItem(override val title: String) : TitleItem()

    /** A carousel item: its title and image, and the options it offers. */
    data class TitleItemWithInteractions(
        val titleItem: TitleImageItem,
        val interactionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    ) : TitleItem() {
        override val title get() = titleItem.title
    }
}
