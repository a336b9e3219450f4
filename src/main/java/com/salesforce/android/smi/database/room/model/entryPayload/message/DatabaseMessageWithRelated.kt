/*
 * Assembles a stored message with every component keyed to its entryId, and Room fills in each
 * part from its own query when a DAO returns this type.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.views.DatabaseChoicesResponse
import androidx.room.Junction
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated

internal data class DatabaseMessageWithRelated(
    @Embedded val base: DatabaseMessage,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val attachment: DatabaseAttachment?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentId"
    )
    val choices: List<DatabaseOptionItem>?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "optionId",
        associateBy = Junction(DatabaseChoicesResponse::class)
    )
    val choicesResponse: List<DatabaseOptionItem>?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val carousel: DatabaseCarouselWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val richLink: DatabaseRichLink?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val webView: DatabaseWebView?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val form: DatabaseFormInputsWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val formResponse: DatabaseFormResponseWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "parentEntryId"
    )
    val citations: List<DatabaseCitationWithRelated>?
)
