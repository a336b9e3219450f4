/*
 * Packs many unrelated one-argument functions into one Function1 object, and the selector picks
 * which body runs on each call. The bodies cover navigation options, error text, screen-fragment
 * checks, core and UI client creation and teardown, mapping database rows to domain models, and
 * raw SQLite reads. Each branch casts its untyped argument to the type it expects, so a mismatched
 * argument fails with ClassCastException and not with a null result. Branches can reuse the class
 * itself: the prechat mapping builds c_2(16) to convert each choice-list value row. Both the
 * core-client creation branch and the teardown branch call a() on the ServiceLocator.u holder.
 */
package com.salesforce.android.smi.ui.internal.navigation

import android.content.Context
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import coil3.compose.AsyncImagePainter
import com.brentvatne.exoplayer.ReactExoplayerView
import com.brentvatne.react.VideoManagerModule
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.internal.CoreEventFlow
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.mapper.a
import com.salesforce.android.smi.database.mapper.b
import com.salesforce.android.smi.database.mapper.c
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao_Impl
import com.salesforce.android.smi.database.room.migration.Migrations
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.dorveno.choicelist.DatabaseDorveNoFieldWithChoiceList
import com.salesforce.android.smi.database.storage.InternalDeviceRegistrationStore
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.remote.internal.dto.response.ConversationEntrySerializedPayloadResponse
import com.salesforce.android.smi.remote.internal.dto.response.InternalCoreConversation
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.internal.InternalUIClient
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenFragment
import com.swmansion.rnscreens.ScreenFragmentWrapper
import com.swmansion.rnscreens.ScreenStackFragmentWrapper
import app.form.options.FormOptionMapper
import util.ComposeMemo
import kotlinx.coroutines.cancel
import java.util.logging.Level
import kotlin.text.MatchResult

// Single function object that runs one of several mapping and callback bodies, chosen by [selector].
class c_2(
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * Ignores nothing about the selector: any object built this way runs branch 21, the single
     * notification-token query.
     */
    constructor(impl: NotificationTokenDao_Impl) : this(21)

    /**
     * Side-effect branches return Unit. Query branches return a list or a nullable row. The result
     * type differs by selector, so callers must already know which selector they hold.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Both flags are false, so popping to the target keeps the target destination on the stack
        // and does not save the state of the destinations that are removed.
        0 -> (p1 as PopUpToBuilder).run {
            saveState = false
            inclusive = false
            Unit
        }
        1 -> (p1 as Throwable).let {
            val message = it.message
            // Passes the exception's simple class name, a colon separator and the message, using
            // the literal "no message" when the message is null.
            ComposeMemo.concat(it::class.java.simpleName, ": ", message ?: "no message")
        }
        2 -> (p1 as ScreenFragmentWrapper).a()
        // Returns the argument unchanged and only checks that it is a ScreenStackFragmentWrapper.
        3 -> p1 as ScreenStackFragmentWrapper
        // Yields true only for the INACTIVE activity state; every other state gives false.
        4 -> (p1 as ScreenFragment).r().activityState == Screen.ActivityState.INACTIVE
        5 -> {
            // The argument only has to be a Number. Whatever its value, for example 3 or 0.5, the
            // result is 0.0f.
            p1 as Number
            0.0f
        }
        6 -> p1 as AsyncImagePainter.State
        7 -> {
            // Each call builds a fresh CoreEventFlow(0), so two calls never share a flow object.
            p1 as Unit
            CoreEventFlow(0)
        }
        8 -> run {
            // The pair must hold exactly a Context and a Configuration in that order. The
            // configuration is also logged in full at INFO level.
            val (context, configuration) = p1 as Pair<Context, Configuration>
            InternalCoreClient.l.log(Level.INFO, "Creating new CoreClient instance\n" + configuration)
            val holder = ServiceLocator.u
            // The holder's a() runs before c() builds the locator from the same context and
            // configuration pair, and the result of c() is cast to ServiceLocator.
            holder.a()
            val locator = holder.c(Pair(context, configuration)) as ServiceLocator
            // The ten locator-derived arguments follow the configuration positionally. Reordering
            // them would hand the constructor the wrong dependencies without any compile error if
            // their types happen to match.
            InternalCoreClient(
                configuration,
                locator.g.value,
                locator.h.value,
                locator.k.value,
                locator.a(),
                locator.i.value,
                locator.r.value,
                locator.s.value,
                locator.f.value,
                locator.e.value,
                locator.d.value,
            )
        }
        9 -> run {
            // The cast to InternalCoreClient fails for any other CoreClient implementation. When
            // d.m is null the cancellation step is skipped.
            val client = p1 as CoreClient
            (client as InternalCoreClient).d.m?.let { it.cancel("SSE stream cancelled") }
            // Runs after the stream cancellation, so the holder call happens even when there was
            // nothing to cancel.
            ServiceLocator.u.a()
            Unit
        }
        10 -> {
            // The locator argument is only type-checked; the branch's effect is clearing the
            // static InternalDeviceRegistrationStore.e.
            p1 as ServiceLocator
            InternalDeviceRegistrationStore.e = null
            Unit
        }
        // Only the first element counts. For example, [c1, c2] gives Success(c1), while an empty
        // list or a null first element gives Result.Empty.
        11 -> ((p1 as List<*>).firstOrNull() as Conversation?)?.let { Result.Success(it) } ?: Result.Empty
        12 -> (p1 as DatabaseEntriesWithRelated).run {
            val p = a
            ParticipantChangedEntry(
                b.c(),
                p.b,
                p.c,
            )
        }
        13 -> (p1 as DatabaseConversationWithRelated).a()
        14 -> (p1 as CoreParticipant).b()
        15 -> (p1 as DatabaseDorveNoFieldWithChoiceList).let {
            // Whether the row's k column is present decides which field type is built.
            val databaseDorveNoField = it.a
            val choiceListId = databaseDorveNoField.k

            // With a non-null k the id is used twice, once as the field's own choice-list id and
            // once as the id of the attached ChoiceList.
            if (choiceListId != null) {
                InternalChoiceListField(
                    databaseDorveNoField.a,
                    databaseDorveNoField.b_2,
                    databaseDorveNoField.c,
                    databaseDorveNoField.d,
                    databaseDorveNoField.e,
                    databaseDorveNoField.f,
                    choiceListId,
                    databaseDorveNoField.g,
                    databaseDorveNoField.h_3,
                    databaseDorveNoField.i,
                    choiceList = ChoiceList(
                        choiceListId,
                        it.b.a(c_2(16)),
                    ),
                )
            } else {
                // Without k, the plain prechat field takes the same columns minus the choice-list
                // id, and no values are read from it.b.
                InternalPreChatField(
                    databaseDorveNoField.a,
                    databaseDorveNoField.b_2,
                    databaseDorveNoField.c,
                    databaseDorveNoField.d,
                    databaseDorveNoField.e,
                    databaseDorveNoField.f,
                    databaseDorveNoField.g,
                    databaseDorveNoField.h_3,
                    databaseDorveNoField.i,
                )
            }
        }
        16 -> (p1 as DatabaseChoiceListValue).let {
            // Copies the five value columns across in the same order, unchanged.
            ChoiceListValue(
                it.a,
                it.b_2,
                it.c,
                it.d,
                it.e,
            )
        }
        // Only b, c and d of the stored error reach the domain FormError.
        17 -> (p1 as DatabaseFormError).run {
            FormError(
                b,
                c,
                d,
            )
        }
        18 -> (p1 as DatabaseSingleInputSectionWithRelated).let {
            val section = it.a
            // Only the SingleInputSection type is handled, and the branch returns either that
            // section or null.
            when (section.d) {
                InputSection.SectionType.SingleInputSection -> {
                    val selectInputWithRelated = it.b
                    val datePickerInput = it.c
                    val textInput = it.d
                    // Checks in a fixed order, select first, then date picker, then text. If more
                    // than one related row is present, only the first match is used.
                    val input = when {
                        selectInputWithRelated != null -> {
                            val selectInput = selectInputWithRelated.a

                            // The stored input type splits select rows in two. OptionPickerInput
                            // takes g as its last argument and uses mapper mode 0, while every
                            // other type becomes SelectInput with f and mode 1.
                            when (selectInput.h_3) {
                                Input.InputType.OptionPickerInput -> Input.OptionPickerInput(
                                    selectInput.b_2,
                                    TitleItem.DefaultTitleItem(selectInput.c),
                                    selectInput.d,
                                    selectInput.e,
                                    selectInputWithRelated.b.a(FormOptionMapper(selectInputWithRelated, 0)),
                                    selectInput.g,
                                )

                                else -> Input.SelectInput(
                                    selectInput.b_2,
                                    TitleItem.DefaultTitleItem(selectInput.c),
                                    selectInput.d,
                                    selectInput.e,
                                    selectInputWithRelated.b.a(FormOptionMapper(selectInputWithRelated, 1)),
                                    selectInput.f,
                                )
                            }
                        }

                        // The date picker columns b through i pass straight through, except c,
                        // which is wrapped as the default title item.
                        datePickerInput != null -> Input.DatePickerInput(
                            datePickerInput.b,
                            TitleItem.DefaultTitleItem(datePickerInput.c),
                            datePickerInput.d,
                            datePickerInput.e,
                            datePickerInput.f,
                            datePickerInput.g,
                            datePickerInput.h,
                            datePickerInput.i,
                        )

                        // Text inputs carry the most columns, b through k, with c again wrapped as
                        // a DefaultTitleItem.
                        textInput != null -> Input.TextInput(
                            textInput.b,
                            TitleItem.DefaultTitleItem(textInput.c),
                            textInput.d,
                            textInput.e,
                            textInput.f,
                            textInput.g,
                            textInput.h,
                            textInput.i,
                            textInput.j,
                            textInput.k,
                        )

                        else -> null
                    }
                    // A section with no select, date or text row maps to null rather than to an
                    // empty section.
                    if (input != null) {
                        InputSection.SingleInputSection(
                            input,
                            section.b,
                            section.c,
                        )
                    } else {
                        null
                    }
                }
            }
        }
        19 -> (p1 as DatabaseRecordResult).run {
            RecordResult(
                b,
                c,
                d,
            )
        }
        20 -> (p1 as SQLiteConnection).run {
            // Reads every deployment row with no filter.
            val statement = prepare("SELECT * FROM DatabaseDeployment")
            try {
                // Columns are found by name, so their order in the table does not matter, but a
                // missing column throws at once.
                val _columnIndexOfDeveloperName = getColumnIndexOrThrow(statement, "developerName")
                val _columnIndexOfOrganizationId = getColumnIndexOrThrow(statement, "organizationId")
                val _result: MutableList<DatabaseDeployment> = mutableListOf()
                // Each step adds one row. An empty table yields an empty list.
                while (statement.step()) {
                    val _item: DatabaseDeployment
                    val _tmpDeveloperName: String
                    _tmpDeveloperName = statement.getText(_columnIndexOfDeveloperName)
                    val _tmpOrganizationId: String
                    _tmpOrganizationId = statement.getText(_columnIndexOfOrganizationId)
                    _item = DatabaseDeployment(_tmpDeveloperName, _tmpOrganizationId)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a lookup or a read throws.
                statement.close()
            }
        }
        21 -> (p1 as SQLiteConnection).run {
            // Only the row with id 1 is read, so at most one token exists for this query.
            val statement = prepare("SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1")
            try {
                val _columnIndexOfDeviceId = getColumnIndexOrThrow(statement, "deviceId")
                val _columnIndexOfDeviceToken = getColumnIndexOrThrow(statement, "deviceToken")
                val _columnIndexOfAppVersion = getColumnIndexOrThrow(statement, "appVersion")
                // The status column is looked up here but only converted after the nullable app
                // version is read.
                val _columnIndexOfStatus = getColumnIndexOrThrow(statement, "status")
                val _columnIndexOfCapabilitiesVersion = getColumnIndexOrThrow(statement, "capabilitiesVersion")
                val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                // No matching row makes the whole branch return null instead of throwing.
                if (statement.step()) {
                    val _result: DatabaseNotificationToken
                    val _tmpDeviceId: String
                    _tmpDeviceId = statement.getText(_columnIndexOfDeviceId)
                    val _tmpDeviceToken: String
                    _tmpDeviceToken = statement.getText(_columnIndexOfDeviceToken)
                    val _tmpAppVersion: String?
                    if (statement.isNull(_columnIndexOfAppVersion)) {
                        _tmpAppVersion = null
                    } else {
                        _tmpAppVersion = statement.getText(_columnIndexOfAppVersion)
                    }
                    val _tmpStatus: DeviceRegistrationStatus
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfStatus)
                    // Only the exact strings "Unregistered" and "Registered" convert. Any other
                    // text, for example "Pending", throws IllegalArgumentException with that value
                    // appended to the message.
                    _tmpStatus = when (_tmp) {
                        "Unregistered" -> DeviceRegistrationStatus.Unregistered
                        "Registered" -> DeviceRegistrationStatus.Registered
                        else -> throw IllegalArgumentException(
                            "Can't convert value to enum, unknown value: " + _tmp
                        )
                    }
                    val _tmpCapabilitiesVersion: String
                    _tmpCapabilitiesVersion = statement.getText(_columnIndexOfCapabilitiesVersion)
                    val _tmpId: Long
                    _tmpId = statement.getLong(_columnIndexOfId)
                    // Arguments follow the order device id, token, app version, status,
                    // capabilities version, id.
                    _result = DatabaseNotificationToken(
                        _tmpDeviceId,
                        _tmpDeviceToken,
                        _tmpAppVersion,
                        _tmpStatus,
                        _tmpCapabilitiesVersion,
                        _tmpId,
                    )
                    _result
                } else {
                    null
                }
            } finally {
                // The statement is closed whether the row maps, is absent or fails enum
                // conversion.
                statement.close()
            }
        }
        // Builds a new Migrations object from the given Context on each call.
        22 -> Migrations(p1 as Context)
        23 -> VideoManagerModule.f(p1 as ReactExoplayerView)
        24 -> VideoManagerModule.d(p1 as ReactExoplayerView)
        25 -> MutableTemplatedWebView.Companion.a(p1 as MatchResult)
        // Returns the entry type's enum constant name, not a display label.
        26 -> (p1 as ConversationEntrySerializedPayloadResponse).entryType.name
        // The conversation identifier is returned in its toString form.
        27 -> (p1 as InternalCoreConversation).identifier.toString()
        else -> run {
            // Every selector not matched above, including negative values and values above 27,
            // ends here and requires a UIConfiguration argument, which is logged at INFO before
            // the client is built.
            val configuration = p1 as UIConfiguration
            InternalUIClient.f.log(Level.INFO, "Creating new UIClient instance\n" + configuration)
            InternalUIClient(configuration)
        }
    }
}
