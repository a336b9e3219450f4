package com.salesforce.android.smi.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.rememberNavController
import androidx.paging.ItemSnapshotList
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.TelleTixPagingState
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRoute
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteShared
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SF-10: the conversation options over the chat core on the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationOptionsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }.around(compose)

    private val context = freshContext()
    private val server = MessagingServer()
    private val configuration = CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())
    private val core = CoreClient.instanceHolder.getInstance(context to configuration) as InternalCoreClient
    private val client = InternalConversationClient(
        UUID.randomUUID(), core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
        core.eventService, core.networkService, core.coroutineScope,
    )

    @After
    fun tearDown() {
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    @Test
    fun searchFindsASentMessageAndEndChatEndsTheConversation() {
        val entries = runBlocking {
            client.refreshConversation(core.remoteConfigurationService.fetchRemoteConfiguration().data!!, false)
            listOf("My router blinks red", "Thanks").map { InternalTelleTixEntry.ComposedEntryModel(client.sendMessage(it).data!!) }
        }
        // What the options screen reads from the chat feed: its conversation and its loaded entries.
        val shared = object : ConversationOptionsRouteShared {
            override fun getConversationFlow(): Flow<Result<Conversation?>> = client.conversationResults
            override val pagingStateFlow = MutableStateFlow(TelleTixPagingState(itemSnapshotList = ItemSnapshotList(0, 0, entries)))
            override fun sendReply(optionItem: OptionItem) {}
            override suspend fun endSession() = client.closeConversation()
        }
        val navigated = mutableListOf<TelleTixDestination>()
        compose.setContent {
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            val state = remember {
                SMIGlobalState(navController, scope, {}, UIConfiguration(configuration, client.conversationId), core, client, null, ViewComponents.defaultComponents)
            }
            SMITheme(null, false) {
                ConversationOptionsRoute(state, shared, onNavigateBack = {}, onNavigate = { navigated += it })
            }
        }
        compose.onNode(hasSetTextAction()).performTextInput("router")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("My router blinks red")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Thanks")).fetchSemanticsNodes().isEmpty())

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText(context.getString(R.string.smi_end_chat_menu_button)).performClick()
        compose.onNodeWithText(context.getString(R.string.smi_end_chat_confirmation_button)).performClick()
        compose.waitUntil(10_000) { server.isClosed(client.conversationId) && navigated.isNotEmpty() }
        // The options screen closes back to the feed.
        assertEquals(TelleTixDestination.PopBackStack, navigated.first())
    }
}
