package com.salesforce.android.smi.ui

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.core.app.ActivityScenario
import com.garvimex.backend.SupportServer
import com.garvimex.remotesupport.SessionHolder
import com.garvimex.sdk.support.GarviMexSupport
import com.salesforce.android.smi.backend.MessagingServer
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.InternalConversationClient
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.database.freshContext
import com.salesforce.android.smi.database.resetHolders
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.ui.internal.InternalUIClient
import com.salesforce.android.smi.ui.internal.InternalUIClientFactory
import java.io.Closeable
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the chat as the program opens it. The support SDK loads a "chat" configuration from the
 * configuration stand-in, its chat feature starts MessagingInappActivity through UIClient, and the
 * activity is launched from the started intent (ActivityScenario), its core on the messaging stand-in [server] serving
 * [remoteConfiguration]. The test reaches its content with `createEmptyComposeRule()`; [close] it after the test.
 */
internal class ChatActivityHost(remoteConfiguration: String = "{}", firstName: String = "Ana") : Closeable {
    val server = MessagingServer(remoteConfiguration = remoteConfiguration)
    private val support = SupportServer()
    val scenario: ActivityScenario<MessagingInappActivity> = run {
        freshContext()
        System.setProperty(GarviMexSupport.BASE_URL_PROPERTY, support.url())
        support.putConfiguration(KEY, """{"chat":{"lineOfBusiness":"Home","organizationId":"org-1","developerName":"Support","serviceApiUrl":"${server.url}"}}""")
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = runBlocking { GarviMexSupport.load(context.application, KEY, com.garvimex.sdk.support.Theme()) }.chat
        chat.startChat(context, null, "5550100200", firstName, null, null, null, null, null, null, null)
        ActivityScenario.launch(shadowOf(context).nextStartedActivity)
    }
    val conversationId: UUID = (InternalUIClientFactory.current as InternalUIClient).configuration.conversationId
    val core get() = SessionHolder.coreClient as InternalCoreClient

    /** A client of the chat's conversation on the feature's core, for what a test does beside the screen. */
    val client by lazy {
        InternalConversationClient(
            conversationId, core.conversationRepository, core.conversationEntryRepository, core.participantRepository,
            core.eventService, core.networkService, core.coroutineScope,
        )
    }

    /** Runs [block] in the core's scope (the open feed's observers resume on the main thread, so no runBlocking there) and waits for it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> inCore(compose: ComposeTestRule, block: suspend CoroutineScope.() -> T): T {
        val job = client.coroutineScope.async(block = block)
        compose.waitIdleUntil { job.isCompleted }
        return job.getCompleted()
    }

    /** Starts the conversation with the deployment's configuration, as the feed starts it. */
    fun startConversation(compose: ComposeTestRule) =
        inCore(compose) { client.refreshConversation((client.networkService.fetchRemoteConfiguration() as Result.Success).data, false) }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun close() {
        scenario.close()
        // The event stream's scope (the support SDK's session scope) also runs its event collector, which broadcasts:
        // ended and waited for, so no event handled after the test reaches the next one as an uncaught exception.
        val events = (SessionHolder.coreClient as InternalCoreClient?)?.eventService?.job
        runBlocking { withTimeoutOrNull(5_000) { (events?.parent ?: events)?.cancelAndJoin() } }
        SessionHolder.coreClient = null
        ServiceLocator.release()
        System.clearProperty(GarviMexSupport.BASE_URL_PROPERTY)
        support.close()
        server.close()
        // Closed, so nothing that outlives the test (the support SDK's session collector) reaches its databases.
        listOf(CoreDatabase.current, AuthorizationDatabase.current).forEach { it?.close() }
        resetHolders()
    }

    private companion object {
        const val KEY = "chat-key"
    }
}

/**
 * Waits up to 20 s for [condition], running the main looper between checks with its clock moved on as time passes: the
 * feed's state actions, navigation and the core's results are posted there, and Robolectric's paused looper runs them
 * only when idled.
 */
internal fun ComposeTestRule.waitIdleUntil(condition: () -> Boolean) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    waitForIdle()
    condition()
}

/** [text] typed into the feed's input and sent with its send button. */
internal fun ComposeTestRule.typeAndSend(text: String) {
    onNode(hasSetTextAction()).performTextClearance()
    onNode(hasSetTextAction()).performTextInput(text)
    onNodeWithContentDescription(ApplicationProvider.getApplicationContext<android.app.Application>().getString(R.string.smi_feed_input_button)).performClick()
}
