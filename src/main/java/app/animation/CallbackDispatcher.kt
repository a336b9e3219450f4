/*
 * Routes a single Function1 entry point to many unrelated callbacks. invoke casts the stored
 * target and the incoming argument to the types the branch chosen by kind expects, then returns
 * that branch's value or Unit. The pairing of target type and kind is fixed at construction and
 * must match, or the casts throw ClassCastException. The two secondary constructors each discard
 * one parameter and pin the kind to 23 and 22. Branches share no state with one another, and
 * whatever they change lives on the target or the argument.
 */
package app.animation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSizeKt
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import coil.disk.DiskLruCache
import com.brentvatne.exoplayer.ReactExoplayerView
import com.brentvatne.react.VideoManagerModule
import com.facebook.react.animated.NativeAnimatedModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableArrayBuilder
import com.mikepenz.markdown.model.MarkdownImageStateImpl
import com.garvimex.remotesupport.ActionEvent
import com.garvimex.remotesupport.ActionType
import com.garvimex.remotesupport.CancelableFragment
import com.garvimex.remotesupport.RootFragment
import com.salesforce.android.smi.database.mapper.ParticipantMapperKt
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao_Impl
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageViewModel
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import com.swmansion.rnscreens.CustomSearchView
import com.swmansion.rnscreens.ScreenStackFragment
import com.swmansion.rnscreens.ScreenViewManager
import com.swmansion.rnscreens.SearchBarView
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.overlay.OverlayPresenter
import app.helpers.MiscHelpers
import kotlinx.coroutines.sync.MutexImpl
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.NoWhenBranchMatchedException
import kotlin.text.`MatcherMatchResult$groups$1`

/**
 * A single [Function1] that hosts many small callbacks; [kind] selects the callback
 * and [target] is the object it was bound to.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * The DAO instance is not kept; only the status becomes the target, so invoke runs the UPDATE
     * branch with it.
     */
    constructor(dao: NotificationTokenDao_Impl, status: DeviceRegistrationStatus) : this(status, 23)

    /**
     * The owner is not kept; the mutex alone becomes the target, and invoke later calls d(null) on
     * it.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 22)

    /**
     * Any kind outside 0 to 26 falls to the final map-entry branch, so an unexpected kind shows up
     * as a cast failure there rather than as an error about the kind.
     */
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> NativeAnimatedModule.d(target as HashSet<*>, argument as ReadableArrayBuilder)
        1 -> (target as `MatcherMatchResult$groups$1`).d(argument as Int)
        2 -> com.salesforce.android.smi.ui.R.string.smi_citation_inline_title.run {
            // The resource string is formatted with the integer argument, and the result is passed
            // with a single space to MiscHelpers.concatStrings.
            MiscHelpers.concatStrings(" ", (target as Context).getString(this, argument as Int))
        }

        // This branch only assigns the argument into the manager and returns Unit, like the other
        // side-effect branches.
        3 -> {
            (target as RoomConnectionManager).g = argument as SupportSQLiteDatabase
            Unit
        }

        4 -> (target as RoomDatabase).g(argument as DatabaseConfiguration)
        5 -> {
            val value = target as Float?
            val receiver = argument as SemanticsPropertyReceiver
            // A null target skips the semantics call entirely, so the receiver is left unchanged.
            if (value != null) {
                SemanticsPropertiesKt.p(receiver, value)
            }
            Unit
        }

        // Evaluates to true when the float state reads above 1.0 or the event's a list has exactly
        // two entries, for example a state of 1.0 with two entries gives true.
        6 -> {
            val event = argument as PointerEvent
            (target as SnapshotMutableFloatStateImpl).i() > 1.0f || event.a.size == 2
        }

        7 -> {
            val pair = target as Pair<*, *>
            SemanticsPropertiesKt.m(argument as SemanticsPropertyReceiver, pair.first as String)
            Unit
        }

        8 -> {
            // Passes the statement through the query's b function first, then returns U0 only when
            // Z0 reports true, otherwise 0.
            val query = target as RoomRawQuery
            val statement = argument as androidx.sqlite.SQLiteStatement
            query.b.invoke(statement)
            if (statement.Z0()) statement.U0() else 0
        }

        9 -> {
            val model = target as FormMessageViewModel
            val direction = argument as SectionDirection
            val sectionState = model.f
            val sections = model.c
            // Dispatch uses the ordinal, so reordering the SectionDirection constants changes
            // which action each direction triggers; any ordinal above 4 throws.
            when (direction.ordinal) {
                0 -> model.h.value = false
                1 -> model.o()
                // Stored pairs hold an index and the section at that index; example: index 3
                // becomes Pair(2, sections[2]), while index 0 calls o() instead of moving.
                2 -> if (((sectionState.value as Pair<*, *>).first as Number).toInt() == 0) {
                    model.o()
                } else {
                    // Step back, never below the first section
                    val previous = (((sectionState.value as Pair<*, *>).first as Number).toInt() - 1)
                        .takeIf { it >= 0 } ?: 0
                    sectionState.value = Pair(previous, sections?.getOrNull(previous))
                }

                3 -> {
                    val nextSectionInputId =
                        ((sectionState.value as Pair<*, *>).second as? InputSection.SingleInputSection)
                            ?.nextSectionInputId
                    // A linked section is followed only when the current section is a
                    // SingleInputSection with a nextSectionInputId and a section list exists; the
                    // lookup matches on input id.
                    val sectionIndex = if (nextSectionInputId != null && sections != null) {
                        sections.indexOfFirst {
                            (it as? InputSection.SingleInputSection)?.input?.id == nextSectionInputId
                        }
                    } else {
                        null
                    }
                    // Without a linked section, step forward but not past the last one
                    val next = sectionIndex
                        ?: (((sectionState.value as Pair<*, *>).first as Number).toInt() + 1)
                            .takeIf { it <= model.d }
                        ?: model.d
                    // Example with d equal to 5 and no link: index 4 gives 5, index 5 gives 6,
                    // which fails the check, so 5 again; getOrNull yields null for an index
                    // outside the list or when the list is null.
                    sectionState.value = Pair(next, sections?.getOrNull(next))
                }

                // Calls a and then b, in that order, with no argument.
                4 -> {
                    model.a.invoke()
                    model.b.invoke()
                }

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        10 -> {
            (target as SMIGlobalState).a(argument as TelleTixDestination)
            Unit
        }

        11 -> {
            // Without a parent layout there is nothing to measure, so the stored size keeps its
            // previous value.
            val parent = (argument as LayoutCoordinates).a0()
            if (parent != null) {
                val size = IntSizeKt.c(parent.a())
                @Suppress("UNCHECKED_CAST")
                ((target as MarkdownImageStateImpl).b as MutableState<Size>).value = Size(size)
            }
            Unit
        }

        12 -> {
            (target as RootFragment).activity?.finish()
            Unit
        }

        13 -> {
            val fragment = target as CancelableFragment
            val presenter = fragment.presenter
            val subject = presenter.model.subject
            // A cancel event is sent only when the presenter's model has a subject, but U on the
            // parent fragment manager runs in both cases.
            if (subject != null) {
                presenter.eventsGateway.send(ActionEvent(subject, ActionType.CANCEL))
            }
            fragment.parentFragmentManager.U()
            Unit
        }

        14 -> {
            (target as DiskLruCache).T = true
            Unit
        }

        // Returns the height of whatever r() yields, converted to Float.
        15 -> (target as ScreenStackFragment).r().height.toFloat()
        16 -> ScreenViewManager.a(target as ReadableArray, argument as Int)
        17 -> SearchBarView.j(target as SearchBarView, argument as CustomSearchView)
        18 -> {
            val map = target as LinkedHashMap<*, *>
            val participant = (argument as DatabaseParticipantWithRelated).a
            @Suppress("UNCHECKED_CAST")
            val list = map[participant.a] as List<Nothing>?
            val core = ParticipantMapperKt.c(participant)
            // When the map has no list for the participant's key, the menu is null, and the copy
            // carries clientMenu = null.
            val menu = if (list != null) ParticipantClientMenu(list) else null
            core.copy(clientMenu = menu)
        }

        19 -> CardWebView.a(target as CardWebView, argument as IntercomEvent)
        20 -> OverlayPresenter.b(target as OverlayPresenter, argument as AppConfig)
        21 -> {
            (target as coil3.disk.DiskLruCache).U = true
            Unit
        }

        // Called through the constructor that takes an owner, yet d is passed null rather than
        // that owner.
        22 -> {
            (target as MutexImpl).d(null)
            Unit
        }

        23 -> {
            val status = target as DeviceRegistrationStatus
            val connection = argument as SQLiteConnection
            // The query has a single placeholder, so the status, converted by
            // NotificationTokenDao_Impl.j, is supplied at index 1, and only the row with id 1 is
            // targeted.
            val statement = connection.e1("UPDATE DatabaseNotificationToken SET status=? WHERE id=1")
            // The finally block closes the statement even if binding, Z0 or the connection helper
            // throws.
            try {
                statement.B(1, NotificationTokenDao_Impl.j(status))
                statement.Z0()
                SQLiteConnectionUtil.b(connection)
            } finally {
                statement.close()
            }
        }

        24 -> VideoManagerModule.g(target as Promise, argument as ReactExoplayerView)
        25 -> VideoManagerModule.a(target as Boolean, argument as ReactExoplayerView)
        // Printing the collection itself would call back into its own string form and recurse
        // without end, so the marker text is returned instead.
        26 -> if (argument === target as AbstractCollection<*>) "(this Collection)" else argument.toString()
        else -> {
            val map = target as AbstractMap<*, *>
            val entry = argument as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            // Example: an entry a to 1 gives "a=1", while an entry whose value is the map itself
            // gives "a=(this Map)", which stops the same self-recursion for maps.
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }
    }
}
