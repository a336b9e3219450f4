package com.salesforce.android.smi.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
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

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest doesn't declare. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        base
    }.around(compose)

    private val context = freshContext()
    private lateinit var server: MessagingServer
    private val id = UUID.randomUUID()
    private lateinit var viewModel: TelleTixViewModel

    @After
    fun tearDown() {
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    /** The feed as the chat's navigation host shows it, for a deployment with [remoteConfiguration]. */
    private fun showFeed(remoteConfiguration: String): InternalConversationClient {
        server = MessagingServer(remoteConfiguration = remoteConfiguration)
        val configuration = CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())
        val core = CoreClient.instanceHolder.getInstance(context to configuration) as InternalCoreClient
        val client = InternalConversationClient(
            id, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
            core.eventService, core.networkService, core.coroutineScope,
        )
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

    private fun string(id: Int) = context.getString(id)

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).performClick()
    }

    /** The feed's conversation entries with their status, oldest first. */
    private fun feedEntries(): List<Pair<String?, ConversationEntryStatus>> =
        viewModel.pagingStateFlow.value.itemSnapshotList.orEmpty().filterIsInstance<InternalTelleTixEntry.ComposedEntryModel>()
            .reversed().map { it.getMessageText() to it.entry.status }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(15_000) { condition() }

    /** SF-5: with hidden pre-chat fields the feed starts the conversation; two messages typed and sent show as sent; a technician's reply arrives. SF-16: typing throttled. */
    @Test
    fun sf5MessagesAreSentAndATechniciansReplyArrives() {
        showFeed(HIDDEN_PRE_CHAT)
        waitFor { server.routingAttributes(id) != null }

        "Hel".forEach { compose.onNode(hasSetTextAction()).performTextInput(it.toString()) }
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).performClick()
        Thread.sleep(200)
        send("My router blinks red")
        waitFor { feedEntries() == listOf("Hel" to ConversationEntryStatus.Sent, "My router blinks red" to ConversationEntryStatus.Sent) }
        assertEquals(listOf("Hel", "My router blinks red"), server.transcript(id))
        assertEquals(1, server.typingCount(id))
        compose.onNodeWithText("My router blinks red").assertExists()

        server.reply(id, "Please restart it")
        waitFor { feedEntries().any { it.first == "Please restart it" } }
        compose.onNodeWithText("Please restart it").assertExists()
    }

    /** SF-5: an empty message can't be sent and a blank one is dropped. */
    @Test
    fun sf5EmptyMessageIsNotSent() {
        showFeed(HIDDEN_PRE_CHAT)
        waitFor { server.routingAttributes(id) != null }
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).assertIsNotEnabled()
        send("   ")
        Thread.sleep(500)
        compose.waitForIdle()
        assertEquals(emptyList<String>(), server.transcript(id))
        assertEquals(emptyList<Pair<String?, ConversationEntryStatus>>(), feedEntries())
    }

    /** SF-5: a message the service refused (conversation not started) shows as failed and is sent again from its retry dialog. */
    @Test
    fun sf5FailedEntryIsRetried() {
        val client = showFeed("{}")
        waitFor { runCatching { compose.onNode(hasSetTextAction()).assertExists() }.isSuccess }
        send("Still there?")
        waitFor { feedEntries() == listOf("Still there?" to ConversationEntryStatus.Error) }

        runBlocking { client.refreshConversation(viewModel.remoteConfigFlow.value.let { (it as com.salesforce.android.smi.common.api.Result.Success).data }, false) }
        compose.onNodeWithText("Still there?").performClick()
        compose.onNodeWithText(string(R.string.smi_alert_action_retry)).performClick()
        waitFor { feedEntries() == listOf("Still there?" to ConversationEntryStatus.Sent) }
        assertEquals(listOf("Still there?"), server.transcript(id))
    }

    private companion object {
        val HIDDEN_PRE_CHAT = """{"forms":[{"formFields":[],"hiddenFormFields":[""" +
            """{"name":"Messaging_Source","order":1,"labels":{"display":"Source"},"type":"Text","required":false,"maxLength":80,"isHidden":true}]}]}"""
    }
}
