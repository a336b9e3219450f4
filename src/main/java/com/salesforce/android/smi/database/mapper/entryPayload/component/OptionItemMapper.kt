package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.ChoicesFormatType

/**
 * Transforms [DatabaseOptionItem]'s into [OptionItem]s. The input list needs to be pre-ordered.
 */
fun List<DatabaseOptionItem>.mapToIndexedOptionItems(
    parentEntryId: String,
    formatType: ChoicesFormatType
): ArrayList<OptionItem> {
    // Each item's position becomes its sortKey, or its id for FORM, so the caller's ordering
    // decides the result. For example, the third item gets index 2.
    return mapIndexedTo(ArrayList(size)) { index, dbOptionItem ->
        dbOptionItem.toOptionItem(
            parentEntryId = parentEntryId,
            formatType = formatType,
            index = index
        )
    }
}

/**
 * Transforms [DatabaseOptionItem]'s into [OptionItem]s. The option items are sorted based on their sortId
 * attribute in order from least to greatest.
 */
fun List<DatabaseOptionItem>.mapToOptionItemsList(parentEntryId: String): ArrayList<OptionItem> {
    // Items are sorted ascending by sortId. The sort is stable, so ties keep their input order.
    val optionItemList = this.sortedBy { it.sortId }
    return optionItemList.mapList { dbOptionItem ->
        dbOptionItem.toCoreOptionItem(parentEntryId)
    }
}

/**
 * FORM items carry no parentEntryId or image, and their id is the index as a string.
 */
private fun DatabaseOptionItem.toOptionItem(
    parentEntryId: String,
    formatType: ChoicesFormatType,
    index: Int
): OptionItem =
    when (formatType) {
        ChoicesFormatType.CHOICES -> {
            ChoiceOptionItem(
                optionIdentifier = this.optionIdentifier,
                parentEntryId = parentEntryId,
                choiceIdentifier = id,
                title = this.title,
                imageUrl = this.imageUrl,
                choiceValue = this.choiceValue,
                sortKey = index
            )
        }
        // Poll items use the row id for both choiceIdentifier and pollChoiceIdentifier.
        ChoicesFormatType.POLL -> {
            PollOptionItem(
                optionIdentifier = this.optionIdentifier,
                choiceIdentifier = id,
                parentEntryId = parentEntryId,
                pollChoiceIdentifier = id,
                title = this.title,
                imageUrl = this.imageUrl,
                sortKey = index
            )
        }
        ChoicesFormatType.FORM -> {
            OptionItem.TypedOptionItem.TitleOptionItem(
                optionIdentifier = this.optionIdentifier,
                id = index.toString(),
                item = TitleItem.DefaultTitleItem(
                    title = title ?: ""
                )
            )
        }
    }

/**
 * sortKey comes from the stored sortId via toInt(), not from list position, so the result keeps
 * the stored ordering keys.
 */
internal fun DatabaseOptionItem.toCoreOptionItem(parentEntryId: String): OptionItem =
    ClientMenuOptionItem(
        optionIdentifier = this.optionIdentifier,
        parentEntryId = parentEntryId,
        menuItemIdentifier = id,
        title = this.title,
        imageUrl = this.imageUrl,
        sortKey = this.sortId.toInt()
    )
