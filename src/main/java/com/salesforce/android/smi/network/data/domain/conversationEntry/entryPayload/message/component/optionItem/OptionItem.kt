package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/** An option a message offers, or one the user selected. */
sealed class OptionItem {
    abstract val optionId: String
    abstract val parentMessageId: String?

    /** An option the user selected, answering the message [parentMessageId]. */
    data class SelectionsOptionItem(
        override val optionId: String,
        override val parentMessageId: String? = null,
        val title: String? = null,
    ) : OptionItem()

    sealed class TypedOptionItem : OptionItem() {
        data class TitleOptionItem(
            override val optionId: String,
            override val parentMessageId: String?,
            val titleItem: TitleItem,
            val tag: TitleItem? = null,
        ) : TypedOptionItem()

        /** An entry of a participant's client menu. */
        data class ParticipantClientMenuOptionItem(
            override val optionId: String,
            override val parentMessageId: String?,
            val title: String,
        ) : TypedOptionItem()
    }
}
