/*
 * Turns a stored kind number, DAO object and list into a one-argument function that inserts the
 * list on whatever SQLiteConnection it is later called with. All three values are fixed at
 * construction, and nothing runs until invoke. Invoke picks a branch by kind and casts target to
 * the DAO class that kind expects. It then hands the connection and list to that DAO's insert
 * adapter through insertAndReturnIdsList and returns that call's result unchanged. Kind and target
 * must agree, since each branch accepts exactly one DAO class, and kinds outside 0..28 throw
 * IllegalArgumentException before any cast is tried.
 */
package app.db.actions

import androidx.sqlite.SQLiteConnection

import com.salesforce.android.smi.database.room.dao.StreamingTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.UnknownEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.WebViewDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitationDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedDetailsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedInlineMetadataDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.citation.CitedReferenceDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.DatePickerInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormErrorDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputValueDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormInputsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormRecordResultDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.FormResponseDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SelectInputDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.SingleInputSectionDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.form.TextInputDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationEntryParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.ConversationParticipantCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.EntriesCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.FormOptionItemSelectionCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.InteractionOptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.dao.crossReference.OptionItemCrossRefDao_Impl
import com.salesforce.android.smi.database.room.model.crossReference.ChoiceListCrossRefDao_Impl

/**
 * Batch action selected by [kind]: kinds 0..28 write the list in [argument] through the
 * DAO in [target] on the given connection.
 */
internal class DaoBatchAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * The suppression covers the casts to List<Nothing>. Generics are erased, so at run time only
     * the List itself is checked, and a list holding the wrong entity type is not caught here.
     * Kotlin's List is covariant and Nothing is a subtype of every type, so List<Nothing> fits the
     * list parameter of every adapter below, which lets one cast expression serve all 29 branches.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // In each branch the operands are evaluated left to right: target is cast first, then
        // input, then argument. For example, kind 0 with a target that is not a
        // StreamingTokenDao_Impl fails with ClassCastException before the connection or list is
        // looked at. A null input or argument also fails its cast, because both target types are
        // non-null.
        0 -> (target as StreamingTokenDao_Impl).__insertAdapterOfDatabaseStreamingToken.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        1 -> (target as UnknownEntryDao_Impl).__insertAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        2 -> (target as AttachmentDao_Impl).__insertAdapterOfDatabaseAttachment.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        3 -> (target as CarouselDao_Impl).__insertAdapterOfDatabaseCarousel.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Kinds 0 through 20 follow one pattern: each DAO class exposes its own adapter field
        // named after the entity it stores. The field name therefore differs per branch and has to
        // change together with the DAO class whenever a kind is edited.
        4 -> (target as DatabaseItemWithInteractionsDao_Impl).__insertAdapterOfDatabaseItemWithInteractions.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        5 -> (target as OptionItemDao_Impl).__insertAdapterOfDatabaseOptionItem.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        6 -> (target as RichLinkDao_Impl).__insertAdapterOfDatabaseRichLink.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        7 -> (target as WebViewDao_Impl).__insertAdapterOfDatabaseWebView.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Kinds 8 through 11 take DAOs from the citation subpackage and kinds 12 through 20 from
        // the form subpackage, and the kind numbers run in the same order as the imports.
        8 -> (target as CitationDao_Impl).__insertAdapterOfDatabaseCitation.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        9 -> (target as CitedDetailsDao_Impl).__insertAdapterOfDatabaseCitedDetails.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        10 -> (target as CitedInlineMetadataDao_Impl).__insertAdapterOfDatabaseCitedInlineMetadata.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        11 -> (target as CitedReferenceDao_Impl).__insertAdapterOfDatabaseCitedReference.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        12 -> (target as DatePickerInputDao_Impl).__insertAdapterOfDatabaseDatePickerInput.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        13 -> (target as FormErrorDao_Impl).__insertAdapterOfDatabaseFormError.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Here the adapter field name drops the Form part of the DAO class name, so it cannot be
        // derived from the class name alone. Kind 16 drops it too, and kind 20 drops the Database
        // prefix instead.
        14 -> (target as FormInputValueDao_Impl).__insertAdapterOfDatabaseInputValue.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        15 -> (target as FormInputsDao_Impl).__insertAdapterOfDatabaseFormInputs.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        16 -> (target as FormRecordResultDao_Impl).__insertAdapterOfDatabaseRecordResult.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        17 -> (target as FormResponseDao_Impl).__insertAdapterOfDatabaseFormResponse.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        18 -> (target as SelectInputDao_Impl).__insertAdapterOfDatabaseSelectInput.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        19 -> (target as SingleInputSectionDao_Impl).__insertAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        20 -> (target as TextInputDao_Impl).__insertAdapterOfTextInput.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Kinds 21 through 27 use the DAOs imported from the dao.crossReference package, and each
        // reads a field simply named insertAdapter rather than one named after its entity.
        21 -> (target as ConversationEntryParticipantCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        22 -> (target as ConversationParticipantCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        23 -> (target as EntriesCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        24 -> (target as FormOptionItemCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        25 -> (target as FormOptionItemSelectionCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        26 -> (target as InteractionOptionItemCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Kind 27 is the last branch using the plain insertAdapter field. The next kind's DAO is
        // imported from the model.crossReference package rather than dao.crossReference, and it
        // uses an entity-named adapter field again.
        27 -> (target as OptionItemCrossRefDao_Impl).insertAdapter.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // 28 is the highest DAO kind.
        28 -> (target as ChoiceListCrossRefDao_Impl).__insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnIdsList(input as SQLiteConnection, argument as List<Nothing>)

        // Any other kind names no DAO.
        else -> throw IllegalArgumentException("Unknown batch kind $kind")
    }
}
