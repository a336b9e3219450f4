package app.db.actions

import androidx.sqlite.SQLiteConnection

import com.brentvatne.exoplayer.ReactExoplayerView
import com.brentvatne.react.VideoManagerModule
import com.facebook.react.bridge.ReadableMap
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
 * DAO in [target] on the given connection; any other kind forwards to the video module.
 */
class DaoBatchAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {

    /**
     * The element type of List<Nothing> is erased at runtime, so this cast only checks that
     * argument is a List. Elements of the wrong type fail later, inside the call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Each kind must be paired with its own DAO type in target and with a SQLiteConnection as
        // input. A mismatch or a null throws before the call, and target is cast before input.
        0 -> (target as StreamingTokenDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        1 -> (target as UnknownEntryDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        2 -> (target as AttachmentDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        3 -> (target as CarouselDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        4 -> (target as DatabaseItemWithInteractionsDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        5 -> (target as OptionItemDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        6 -> (target as RichLinkDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        7 -> (target as WebViewDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        8 -> (target as CitationDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        9 -> (target as CitedDetailsDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        10 -> (target as CitedInlineMetadataDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        11 -> (target as CitedReferenceDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        12 -> (target as DatePickerInputDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        13 -> (target as FormErrorDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        14 -> (target as FormInputValueDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        15 -> (target as FormInputsDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        16 -> (target as FormRecordResultDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        17 -> (target as FormResponseDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        18 -> (target as SelectInputDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        19 -> (target as SingleInputSectionDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        20 -> (target as TextInputDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        21 -> (target as ConversationEntryParticipantCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        22 -> (target as ConversationParticipantCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        23 -> (target as EntriesCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        24 -> (target as FormOptionItemCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        25 -> (target as FormOptionItemSelectionCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        26 -> (target as InteractionOptionItemCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        27 -> (target as OptionItemCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        // 28 is the highest DAO kind. 29 and above, and every negative kind, fall through to the
        // video branch below.
        28 -> (target as ChoiceListCrossRefDao_Impl).b.d(input as SQLiteConnection, argument as List<Nothing>)

        else -> {
            // The roles change in this branch: target must be a ReadableMap, argument the
            // VideoManagerModule and input the ReactExoplayerView, not a connection. A database
            // action's fields sent here throw on the first cast.
            VideoManagerModule.b(target as ReadableMap, argument as VideoManagerModule, input as ReactExoplayerView)
        }
    }
}
