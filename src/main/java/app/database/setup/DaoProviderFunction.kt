package app.database.setup

import com.salesforce.android.smi.database.room.CoreDatabase_Impl
import com.salesforce.android.smi.database.room.dao.ActiveParticipantDao_Impl
import com.salesforce.android.smi.database.room.dao.ChoiceListValueDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationDao_Impl
import com.salesforce.android.smi.database.room.dao.ConversationEntryDao_Impl
import com.salesforce.android.smi.database.room.dao.MessageDao_Impl
import com.salesforce.android.smi.database.room.dao.RoutingWorkResultDao_Impl
import com.salesforce.android.smi.database.room.dao.StreamingTokenDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.AttachmentDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.CarouselDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.DatabaseItemWithInteractionsDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.OptionItemDao_Impl
import com.salesforce.android.smi.database.room.dao.content.component.RichLinkDao_Impl

/**
 * A [Function0] implementation that creates a DAO (Data Access Object) instance for the
 * [CoreDatabase_Impl] by invoking a strategy based on [kind]:
 * - 0: Create [ChoiceListValueDao_Impl]
 * - 1: Create [ConversationDao_Impl]
 * - 2: Create [ActiveParticipantDao_Impl]
 * - 3: Create [RoutingWorkResultDao_Impl]
 * - 4: Create [ConversationEntryDao_Impl]
 * - 5: Create [MessageDao_Impl]
 * - 6: Create [StreamingTokenDao_Impl]
 * - 7: Create [AttachmentDao_Impl]
 * - 8: Create [RichLinkDao_Impl]
 * - 9: Create [OptionItemDao_Impl]
 * - 10: Create [CarouselDao_Impl]
 * - any other value: Create [DatabaseItemWithInteractionsDao_Impl]
 *
 * @param database The [CoreDatabase_Impl] the DAOs are created for.
 * @param kind The strategy to invoke (0-11).
 */
internal class DaoProviderFunction(
    val database: CoreDatabase_Impl,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Each call creates a new DAO, and nothing is cached here, so a caller wanting one instance
     * must keep the result. Every value outside 0..10, including negatives, falls through to
     * DatabaseItemWithInteractionsDao_Impl, so an unexpected kind never throws.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ChoiceListValueDao_Impl(database)
        1 -> ConversationDao_Impl(database)
        2 -> ActiveParticipantDao_Impl()
        3 -> RoutingWorkResultDao_Impl(database)
        4 -> ConversationEntryDao_Impl(database)
        5 -> MessageDao_Impl(database)
        6 -> StreamingTokenDao_Impl(database)
        7 -> AttachmentDao_Impl(database)
        8 -> RichLinkDao_Impl(database)
        9 -> OptionItemDao_Impl(database)
        // The numbers are positional: renumbering an arm changes which DAO every existing caller
        // with that number receives.
        10 -> CarouselDao_Impl(database)
        else -> DatabaseItemWithInteractionsDao_Impl(database)
    }
}
