package com.salesforce.android.smi.database.room.model.entryPayload.message

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated

/**
 * Every component is a separate table keyed by the message's entryId, and Room loads each relation
 * with its own query. A single-object relation with no matching row comes back null. So
 * attachment, carousel, rich link, web view and forms are all optional, and any mix may be present
 * for one message.
 */
internal data class DatabaseMessageWithRelated(
    @Embedded val base: DatabaseMessage,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val attachment: DatabaseAttachment?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val choices: List<DatabaseOptionItem>?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val choicesResponse: List<DatabaseOptionItem>?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val carousel: DatabaseCarouselWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val richLink: DatabaseRichLink?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val webView: DatabaseWebView?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val form: DatabaseFormInputsWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val formResponse: DatabaseFormResponseWithRelated?,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val citations: List<DatabaseCitationWithRelated>?
)
