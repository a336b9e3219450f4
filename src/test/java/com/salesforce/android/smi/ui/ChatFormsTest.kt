package com.salesforce.android.smi.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.onFirst
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.network.internal.api.sse.ServerSentEvent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asThrottledConversationClient
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toTelleTixEntry
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageViewModel
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garvimex.remotesupport.ChatSessionParams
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
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination.DorveNo.DorveNoMode
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRoute
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SF-6 and SF-7: the pre-chat form and a form message on the chat's navigation host, with the core on the messaging stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatFormsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

    private val context = freshContext()
    private val server = MessagingServer(remoteConfiguration = CONFIGURATION)
    private val configuration = CoreConfiguration(URL(server.url), "org-1", "Support", false, emptyMap())
    private val core = CoreClient.instanceHolder.getInstance(context to configuration) as InternalCoreClient
    private val id = UUID.randomUUID()
    private val client = InternalConversationClient(
        id, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
        core.eventService, core.networkService, core.coroutineScope,
    )

    /**
     * What the pre-chat screen shares with the chat feed: the deployment's configuration as the core
     * fetched it, and on submission the conversation started with it, as the feed starts it.
     */
    private inner class Feed(private val remote: RemoteConfiguration) : DorveNoRouteShared {
        override fun getConversationFlow() = MutableStateFlow<Result<Conversation?>>(Result.Loading)
        override fun getRemoteConfigFlow() = MutableStateFlow<Result<RemoteConfiguration>>(Result.Success(remote))
        override fun setDorveNoSubmissionStatus(submissionStatus: DorveNoRouteShared.DorveNoSubmissionStatus) {
            if (submissionStatus == DorveNoRouteShared.DorveNoSubmissionStatus.Submitted) {
                core.coroutineScope.launch { client.refreshConversation(remote, false) }
            }
        }
    }

    @After
    fun tearDown() {
        ServiceLocator.release()
        server.close()
        resetHolders()
    }

    /** SF-6: Start Chat with the required subject empty shows the error and starts nothing; filled, the conversation starts with it and the hidden fields. */
    @Test
    fun sf6PreChatFormRefusesAMissingRequiredFieldAndSubmitsWhenFilled() {
        core.conversationRepository.customerInfo = ChatSessionParams(null, null, null, null, "Home", null, null, "Ana", null, null, null, null)
        val feed = Feed(runBlocking { core.remoteConfigurationService.fetchRemoteConfiguration().data!! })
        compose.setContent {
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            val state = remember {
                SMIGlobalState(navController, scope, {}, UIConfiguration(configuration, id), core, client, null, ViewComponents.defaultComponents)
            }
            SMITheme(icons = null, darkTheme = false) {
                NavHost(navController, startDestination = TelleTixDestination.DorveNo(DorveNoMode.ConversationStart).toDestinationPath) {
                    composable(TelleTixDestination.DorveNo().toRoutePath, TelleTixDestination.DorveNo().args) {
                        DorveNoRoute(state, DorveNoMode.ConversationStart, feed)
                    }
                    composable(TelleTixDestination.TelleTix().toRoutePath, TelleTixDestination.TelleTix().args) { Text("Feed") }
                }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Start Chat").performClick()
        compose.onNodeWithText("This field is required").assertExists()
        assertNull(server.routingAttributes(id))

        compose.onNode(hasSetTextAction()).performTextInput("Router blinks red")
        compose.onNodeWithText("Start Chat").performClick()
        compose.waitUntil(20_000) { server.routingAttributes(id) != null && compose.onAllNodesWithText("Feed").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(mapOf("Subject" to "Router blinks red", "input_FirstName" to "Ana"), server.routingAttributes(id))
    }

    /**
     * SF-7: a technician's form reaches the feed through the core; a required answer left empty is
     * refused, then answered and submitted the way the feed submits forms, and the reply reaches
     * the conversation.
     */
    @Test
    fun sf7FormMessageAnsweredAndItsReplyShown() = runBlocking {
        client.refreshConversation(core.remoteConfigurationService.fetchRemoteConfiguration().data!!, false)
        val arrived = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { client.coreEvents.filterIsInstance<CoreEvent.ConversationEvent.Entry>().first { it.entry.message is Message.FormMessage } }
        }
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { core.events.first { it == CoreEvent.Connection(ServerSentEvent.Connection.Open) } }
        }
        core.eventService.start(core.coroutineScope)
        opened.await()
        server.send(id, FORM)
        val model = arrived.await().entry.toTelleTixEntry()
        var dismissed = false
        val form = FormMessageViewModel(
            model,
            onSubmit = { core.coroutineScope.launch { client.asThrottledConversationClient().formThrottle.execute(model.message as Message.FormMessage) } },
            dismissForm = { dismissed = true },
        )
        compose.setContent {
            SMITheme(icons = null, darkTheme = false) {
                val section by form.currentSection.collectAsState()
                FormMessageSectionContainer(weight = 0f, moveSection = form::moveSection, section = section.second as InputSection.SingleInputSection)
            }
        }
        compose.onNodeWithText("Submit").performClick()
        compose.onAllNodesWithText("This field is required").onFirst().assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("SN-42")
        compose.onNodeWithText("Submit").performClick()
        compose.waitUntil(20_000) { server.transcript(id).size == 2 }
        assertEquals(listOf("Tell us about your router", "Serial number: SN-42"), server.transcript(id))
        assertTrue(dismissed)
    }

    private companion object {
        fun field(name: String, hidden: Boolean, required: Boolean) =
            """{"name":"$name","order":1,"labels":{"display":"$name"},"type":"Text","required":$required,"maxLength":80,"isHidden":$hidden}"""

        val FORM: Map<String, Any?> = mapOf(
            "messageType" to "FormMessage", "id" to UUID.randomUUID().toString(),
            "form" to mapOf(
                "formatType" to "Inputs",
                "formTitle" to mapOf("itemType" to "Default", "title" to "Your router"),
                "message" to mapOf("itemType" to "Default", "title" to "Tell us about your router"),
                "sections" to listOf(
                    mapOf(
                        "sectionType" to "SingleInputSection", "submitForm" to true,
                        "input" to mapOf(
                            "inputType" to "TextInput", "id" to "serial", "required" to true, "textInputType" to "Singleline",
                            "label" to mapOf("itemType" to "Default", "title" to "Serial number"),
                        ),
                    ),
                ),
            ),
        )

        val CONFIGURATION = """{"forms":[{"formFields":[${field("Subject", false, true)}],"hiddenFormFields":[${field("input_FirstName", true, false)}]}]}"""
    }
}
