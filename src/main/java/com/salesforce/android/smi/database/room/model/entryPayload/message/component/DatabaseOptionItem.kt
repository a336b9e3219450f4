/*
 * Defines a Room table of interactive option rows, which reach their carousel item through the
 * cross-reference junction rather than through a foreign key.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * The key pairs optionId with parentId, so the same option can be stored once under each parent.
 * The type column is converted through FormatTypeConverter.
 */
@Entity(primaryKeys = ["optionId", "parentId"])
@TypeConverters(FormatTypeConverter::class)
internal data class DatabaseOptionItem(
    val optionId: String,
    val title: String?,
    val type: MessageFormat.FormatType,
    val sortId: Int,
    val optionValue: String?,
    val parentId: String
)
