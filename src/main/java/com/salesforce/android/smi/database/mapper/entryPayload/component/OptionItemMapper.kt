package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.ChoicesFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * Transforms [DatabaseOptionItem]'s into [OptionItem]s. The input list needs to be pre-ordered.
 */
internal fun List<DatabaseOptionItem>.mapToIndexedOptionItems(
    parentEntryId: String,
    formatType: ChoicesFormatType
): ArrayList<OptionItem> {
    // The caller's ordering decides the result.
    return mapTo(ArrayList(size)) { dbOptionItem ->
        dbOptionItem.toOptionItem(parentEntryId = parentEntryId)
    }
}

/**
 * Transforms [DatabaseOptionItem]'s into [OptionItem]s. The option items are sorted based on their sortId
 * attribute in order from least to greatest.
 */
internal fun List<DatabaseOptionItem>.mapToOptionItemsList(parentEntryId: String): ArrayList<OptionItem.TypedOptionItem> {
    // Items are sorted ascending by sortId. The sort is stable, so ties keep their input order.
    val optionItemList = this.sortedBy { it.sortId }
    return optionItemList.mapList { dbOptionItem ->
        dbOptionItem.toOptionItem(parentEntryId)
    }
}

/**
 * Buttons, quick replies and carousel items all offer title options, so the stored title becomes
 * the option's title and the stored option value its tag.
 */
private fun DatabaseOptionItem.toOptionItem(parentEntryId: String): OptionItem.TypedOptionItem =
    OptionItem.TypedOptionItem.TitleOptionItem(optionId, parentEntryId, TitleItem.DefaultTitleItem(title ?: ""), optionValue?.let(TitleItem::DefaultTitleItem))

/**
 * A participant's client menu entry; the stored order is kept by the caller's sort on sortId.
 */
internal fun DatabaseOptionItem.toCoreOptionItem(parentEntryId: String): OptionItem =
    OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(optionId, parentEntryId, title.orEmpty())

/** A selected option of a choices response to the message [parentMessageId]. */
internal fun DatabaseOptionItem.mapToOptionItem(parentMessageId: String) =
    OptionItem.SelectionsOptionItem(optionId, parentMessageId, title)

/**
 * The stored rows of [items] under [parentId], each with its position as sortId; the title comes
 * from a title or client menu option, and a title option's tag is kept as the option value.
 */
internal fun toDatabaseOptionItems(parentId: String, items: List<OptionItem>, formatType: MessageFormat.FormatType) =
    items.mapIndexed { index, item ->
        val title = (item as? OptionItem.TypedOptionItem.TitleOptionItem)?.titleItem?.title
            ?: (item as? OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem)?.title
        DatabaseOptionItem(item.optionId, title, formatType, index, (item as? OptionItem.TypedOptionItem.TitleOptionItem)?.tag?.title, parentId)
    }
