/*
 * Builds a title option from a stored option item and its position.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * The position is passed as its decimal string, so 3 becomes "3". A missing title becomes an empty
 * string, and no tag is passed.
 */
internal fun DatabaseOptionItem.toTitleOptionItem(
    index: Long
) : OptionItem.TypedOptionItem.TitleOptionItem =
    OptionItem.TypedOptionItem.TitleOptionItem(
        optionId,
        index.toString(),
        TitleItem.DefaultTitleItem(title ?: "")
    )
