package com.salesforce.android.smi.ui

import android.os.Looper
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ViewComponents.Companion.defaultComponents
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsProvider
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessageText
import com.salesforce.android.smi.ui.internal.navigation.TelleTixComposable
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixViewModelFactory
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixViewModel
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SF-5 the chat feed and SF-16 its conversation helpers, through the feed's route and view model on the core and the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatFeedTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private val context = freshContext()
    private lateinit var server: MessagingServer
    private val id = UUID.randomUUID()
    private lateinit var viewModel: TelleTixViewModel

    @After
    fun tearDown() {
        // No send of the feed may outlive the test (it would fill the process-wide holders again).
        viewModel.viewModelScope.cancel()
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    /** The feed as the chat's navigation host shows it, for a deployment with [remoteConfiguration], its conversation [started] or not. */
    private fun showFeed(remoteConfiguration: String, started: Boolean): InternalConversationClient {
        server = MessagingServer(remoteConfiguration = remoteConfiguration)
        val configuration = CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())
        val core = CoreClient.instanceHolder.getInstance(context to configuration) as InternalCoreClient
        val client = InternalConversationClient(
            id, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
            core.eventService, core.networkService, core.coroutineScope,
        )
        if (started) start(client)
        compose.setContent {
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            val state = remember {
                SMIGlobalState(navController, scope, {}, UIConfiguration(configuration, id), core, client, null, defaultComponents)
            }
            SMITheme(icons = null, darkTheme = false) {
                ViewComponentsProvider(state.viewComponents) {
                    viewModel = viewModel(factory = TelleTixViewModelFactory(state))
                    val feed = TelleTixDestination.TelleTix()
                    NavHost(navController, startDestination = feed.toRoutePath) {
                        composable(feed.toRoutePath, feed.args) { TelleTixComposable(null, state, viewModel)(this, it) }
                    }
                }
            }
        }
        return client
    }

    private fun start(client: InternalConversationClient) =
        runBlocking { client.refreshConversation((client.networkService.fetchRemoteConfiguration() as Result.Success).data, false) }

    private fun string(id: Int) = context.getString(id)

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).performClick()
    }

    /** Status of each stored message entry (what the feed shows), by text. */
    private fun storedStatuses(): Map<String, ConversationEntryStatus> =
        CoreDatabase.getInstance(context).openHelper.readableDatabase
            .query("SELECT identifier, status FROM DatabaseConversationEntry WHERE entryType = 'Message'").use { cursor ->
                buildMap { while (cursor.moveToNext()) put(cursor.getString(0), ConversationEntryStatus.entries[cursor.getInt(1)]) }
            }

    /** The feed's conversation entries (text, status), oldest first. */
    private fun feedEntries(): List<Pair<String?, ConversationEntryStatus>> =
        viewModel.pagingStateFlow.value.itemSnapshotList.orEmpty().filterIsInstance<InternalTelleTixEntry.ComposedEntryModel>()
            .reversed().map { it.getMessageText() to it.entry.status }

    /**
     * Under Robolectric the test runs on the main looper's thread, and compose's waitUntil only advances compose's frame
     * clock: the main looper's messages (the view model's coroutines resumed on Dispatchers.Main after a Room transaction
     * or a request) run only when the looper is idled, so each poll idles it.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); runCatching(condition).getOrDefault(false) }

    /** A feed entry showing [text] (the input field, which keeps the sent draft, aside). */
    private fun entry(text: String) = hasText(text) and !hasSetTextAction()

    private fun waitForEntry(text: String) = waitFor { compose.onAllNodes(entry(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForInput() = waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }

    /**
     * SF-5: on a started conversation the feed goes from loading to the chat and shows its input; an empty message can't be
     * sent and a blank one is dropped. SF-16: typing events are throttled (one reaches the service for a burst of keystrokes).
     */
    @Test
    fun sf5EmptyMessageIsNotSentAndTypingIsThrottled() {
        showFeed("{}", started = true)
        waitForInput()
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).assertIsNotEnabled()
        "   ".forEach { compose.onNode(hasSetTextAction()).performTextInput(it.toString()) }
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).performClick()
        waitFor { server.typingCount(id) == 1 }
        Thread.sleep(300)
        compose.waitForIdle()
        assertEquals(emptyList<String>(), server.transcript(id))
        assertEquals(emptyMap<String, ConversationEntryStatus>(), storedStatuses())
        assertEquals(1, server.typingCount(id))
    }

    /** SF-5: two messages typed and sent reach the service, are stored as sent and show in the feed. */
    @Test
    fun sf5TwoMessagesTypedAndSentShowAsSent() {
        showFeed("{}", started = true)
        waitForInput()
        send("Hello")
        send("My router blinks red")
        waitFor { storedStatuses().values.toList() == listOf(ConversationEntryStatus.Sent, ConversationEntryStatus.Sent) }
        assertEquals(listOf("Hello", "My router blinks red"), server.transcript(id))
        waitForEntry("My router blinks red")
        compose.onNode(entry("Hello")).assertExists()
    }

    /** SF-5: a technician's reply arrives in the feed. */
    @Test
    fun sf5TechniciansReplyArrives() {
        showFeed("{}", started = true)
        waitForInput()
        server.reply(id, "Please restart it")
        waitFor { feedEntries() == listOf("Please restart it" to ConversationEntryStatus.Sent) }
        waitForEntry("Please restart it")
    }

    /**
     * SF-5: a message the service refused (no conversation yet) is stored as failed; once the conversation is started
     * (and the technician has written, which reloads the feed) its retry dialog sends it again.
     */
    @Test
    fun sf5FailedEntryIsRetried() {
        val client = showFeed("{}", started = false)
        waitForInput()
        send("Still there?")
        waitFor { storedStatuses().values.toList() == listOf(ConversationEntryStatus.Error) }
        assertEquals(emptyList<String>(), server.transcript(id))

        start(client)
        server.reply(id, "Are you there?")
        waitFor { feedEntries() == listOf("Still there?" to ConversationEntryStatus.Error, "Are you there?" to ConversationEntryStatus.Sent) }
        compose.onNode(entry("Still there?")).performClick()
        compose.onNodeWithText(string(R.string.smi_alert_action_retry)).performClick()
        waitFor { server.transcript(id) == listOf("Are you there?", "Still there?") }
        waitFor { storedStatuses().values.toSet() == setOf(ConversationEntryStatus.Sent) }
    }
}
