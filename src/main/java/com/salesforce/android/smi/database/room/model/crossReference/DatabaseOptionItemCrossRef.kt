/*
 * Join rows that pair an entry id with an option id, one row per pair, with optionId indexed
 * separately.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["entryId", "optionId"],
    indices = [
        Index(value = ["optionId"], unique = false),
    ],
)
internal data class DatabaseOptionItemCrossRef(
    val entryId: String,
    val optionId: String,
)
