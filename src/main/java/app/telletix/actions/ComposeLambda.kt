/*
 * Implements a two-argument function whose behaviour is fixed by an integer kind and two captured
 * values, arg0 and arg1. Kinds 0 to 12 expect a Composer as the first invoke argument. They pass
 * it, the captured pair and a value from RecomposeScopeImplKt.a to one UI function and return
 * Unit. Any other kind treats the invoke arguments as an OptionItem and its Int index and returns
 * a DatabaseOptionItem. The secondary constructor selects kind 13, the mapping case.
 */
package app.telletix.actions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsCompositionProviderKt
import com.salesforce.android.smi.ui.internal.common.domain.extensions.SMIStringResource
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.NavigationHostKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.AutomatedMessageContainerKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.SyntheticEntryContainerKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.CitationsFooterKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ProgressIndicatorEntryKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.QuickRepliesEntryKt
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.SystemMessageRoutingResultEntryKt
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteKt
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerScreenKt
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TelleTixBranding

import java.util.ArrayList

/**
 * The arg2 constructor parameter is not stored as a property. Only arg0, arg1 and kind are
 * available inside invoke.
 */
class ComposeLambda(val arg0: Any?, val arg1: Any?, arg2: Int, val kind: Int):
    Function2<Any?, Any?, Any?> {

    /**
     * Captures a parent id and a message format for the option-item mapping. Setting kind 13
     * routes invoke to the final branch.
     */
    constructor(parentId: String, messageFormat: MessageFormat.FormatType):
            this(arg0 = parentId, arg1 = messageFormat, arg2 = 0,kind = 13)

    /**
     * The invoke parameters arg0 and arg1 shadow the captured properties. this.arg0 and this.arg1
     * mean the captured values, while bare arg0 and arg1 mean the call's arguments, so the prefix
     * must be kept when editing any branch.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (this.kind) {
            // In kinds 0 to 12, the second invoke argument is ignored. The captured pair and the
            // Composer are forwarded unchanged, and only the value given to RecomposeScopeImplKt.a
            // differs between branches: 49 in kinds 0, 1, 3 and 11, and 1 elsewhere.
            0 -> {
                val viewComponents = this.arg0 as ViewComponents
                val content = this.arg1 as ComposableLambdaImpl
                ViewComponentsCompositionProviderKt.a(
                    viewComponents,
                    content,
                    arg0 as Composer,
                    RecomposeScopeImplKt.a(49)
                )
            }

            1 -> {
                val conversationEntry = this.arg0 as InternalTelleTixEntry.AutomatedEntryModel
                // The callback is cast to a three-argument function type without a runtime check
                // of its parameter types. A mismatch would only show when the callee invokes it.
                val styleProvider = this.arg1 as ((payloads: List<String?>, id: String, text: String?)->Unit)
                AutomatedMessageContainerKt.b(conversationEntry, styleProvider, arg0 as Composer,
                    RecomposeScopeImplKt.a(49)
                )
            }

            2 -> {
                val conversationEntry = this.arg0 as InternalTelleTixEntry.ComposedEntryModel
                val selectedOptionItem = this.arg1 as ((item: OptionItem) -> Unit)
                ComposedEntryContainerKt.h(conversationEntry, selectedOptionItem, arg0 as Composer,
                    RecomposeScopeImplKt.a(
                        1
                    )
                )
            }

            3 -> {
                val entry = this.arg0 as ChatFeedEntry
                val content = this.arg1 as ComposableLambdaImpl
                SyntheticEntryContainerKt.a(entry, content, arg0 as Composer,
                    RecomposeScopeImplKt.a(49)
                )
            }

            4 -> {
                val citationContent = this.arg0 as CitationContent
                val onOpenUrl = this.arg1 as ((String) -> Unit)
                CitationsFooterKt.b(citationContent, onOpenUrl, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            5 -> {
                val entry = this.arg0 as ChatFeedEntry.ProgressIndicatorModel
                val branding = this.arg1 as TelleTixBranding
                ProgressIndicatorEntryKt.a(entry, branding, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            6 -> {
                // The captured list is cast only to ArrayList<*>, so its element type is not
                // checked here.
                val quickReplyTypes = this.arg0 as ArrayList<*>
                val selectedOptionItem = this.arg1 as (item: OptionItem) -> Unit
                QuickRepliesEntryKt.b(quickReplyTypes, selectedOptionItem, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            7 -> {
                val quickReplyType = this.arg0 as String
                val onClick = this.arg1 as (() -> Unit)
                QuickRepliesEntryKt.c(quickReplyType, onClick, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            8 -> {
                val resOrText = this.arg0 as SMIStringResource
                // A null routing failure type is allowed, because this cast is nullable; every
                // other captured cast in this class is to a non-null type.
                val routingFailureType = this.arg1 as RoutingFailureType?
                SystemMessageRoutingResultEntryKt.a(resOrText, routingFailureType, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            9 -> {
                val theme = this.arg0 as ((Any?)->Unit)
                val onEndAndDelete = this.arg1 as ((Any?)->Unit)
                ConversationOptionsRouteKt.d(
                    theme,
                    onEndAndDelete,
                    arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            10 -> {
                val entry = this.arg0 as ChatFeedEntry.ConversationEntryModel
                val onCreateNewChatClick = this.arg1 as ((ViewComponents) -> Unit)
                SearchPanelKt.f(entry, onCreateNewChatClick, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            11 -> {
                val onBackNavigation = this.arg0 as (()->Unit)
                val onLeaveOuterDialog = this.arg1 as (()->Unit)
                TranscriptViewerScreenKt.a(
                    onBackNavigation,
                    onLeaveOuterDialog,
                    arg0 as Composer,
                    RecomposeScopeImplKt.a(49)
                )
            }

            12 -> {
                val state = this.arg0 as SMIGlobalState
                val navigationSource = this.arg1 as TelleTixDestination
                NavigationHostKt.a(state, navigationSource, arg0 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }

            // maps an option item and its index to a DatabaseOptionItem
            else -> 
                {
                    // Mapping branch: the captured parent id and format are copied into every item
                    // built, while the item and its index come from the call. The idx must be an
                    // Int, or the cast below throws.
                    val parentId = this.arg0 as String
                    val messageFormat = this.arg1 as MessageFormat.FormatType
                    val item = arg0 as OptionItem
                    val idx = arg1 as Int

                    val id = item.optionId

                    // The label is taken from the title item of a TitleOptionItem. If that yields
                    // null, it is taken from the title of a ParticipantClientMenuOptionItem. For
                    // any other OptionItem subtype, both casts give null, so the label stays null.
                    var label = (item as? OptionItem.TypedOptionItem.TitleOptionItem)?.titleItem?.title
                    if (label == null) {
                        label = (item as? OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem)?.title
                    }

                    // The option value title falls back to the label. For example, a
                    // TitleOptionItem titled "Yes" with no option value title gives "Yes" for
                    // both, and a menu item titled "Help" also gives "Help" for both because its
                    // TitleOptionItem cast fails.
                    val optionValueTitle = (item as? OptionItem.TypedOptionItem.TitleOptionItem)?.optionValue?.title ?: label

                    // Arguments are passed by position, in the order id, label, format, index,
                    // value title and parent id. Reordering them would silently store fields in
                    // the wrong columns whenever the types line up.
                    return DatabaseOptionItem(
                        id,
                        label,
                        messageFormat,
                        idx,
                        optionValueTitle,
                        parentId
                    )
            }
        }
        // Kinds 0 to 12 fall through to here and yield Unit. The mapping branch returns before
        // reaching this line.
        return Unit
    }

}
