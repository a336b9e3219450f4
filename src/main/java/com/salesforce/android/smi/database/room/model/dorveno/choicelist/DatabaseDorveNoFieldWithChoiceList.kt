/*
 * Room query result that pairs a stored field with its choice list values.
 */
package com.salesforce.android.smi.database.room.model.dorveno.choicelist

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseDorveNoField

internal data class DatabaseDorveNoFieldWithChoiceList(
    @Embedded val databaseDorveNoField: DatabaseDorveNoField,
    @Relation(parentColumn = "choiceListId", entityColumn = "choiceListId")
    val choiceListValues: List<DatabaseChoiceListValue>
)
