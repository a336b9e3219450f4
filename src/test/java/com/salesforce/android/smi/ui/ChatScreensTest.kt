package com.salesforce.android.smi.ui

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
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.message
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerScreen
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerRoute
import java.io.File
import java.time.Duration

/** SF-8, SF-9, SF-10: the attachment and transcript viewers and the conversation options over the chat core on the messaging stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatScreensTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withRegisteredHost(compose)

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

    private fun startConversation() = runBlocking {
        client.refreshConversation(core.remoteConfigurationService.fetchRemoteConfiguration().data!!, false)
    }

    /** The chat's global state as the chat activity builds it, here without a navigation graph. */
    @androidx.compose.runtime.Composable
    private fun globalState(): SMIGlobalState {
        val navController = rememberNavController()
        val scope = rememberCoroutineScope()
        return remember {
            SMIGlobalState(navController, scope, {}, UIConfiguration(configuration, client.conversationId), core, client, null, ViewComponents.defaultComponents)
        }
    }

    private fun hasNode(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** SF-8: two images sent in the chat, the first opened in the viewer and paged to the second; jump to photo goes back to the feed. */
    @Test
    fun imageAttachmentIsOpenedAndPaged() {
        startConversation()
        val assets = listOf(0xFF00AA00.toInt(), 0xFF0000AA.toInt()).mapIndexed { i, color ->
            val image = File(context.filesDir, "photo$i.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val sent = runBlocking { client.sendFileMessage(image, "") }.data!!
            (sent.message!!.content as StaticContentFormat.AttachmentsFormat).attachments.single()
        }
        val navigated = mutableListOf<TelleTixDestination>()
        compose.setContent { SMITheme(null, false) { AttachmentViewerScreen(0, assets, {}, { navigated += it }) } }
        compose.waitUntil(5_000) { hasNode(hasContentDescription("image/png 0")) }
        compose.onNodeWithContentDescription(context.getString(R.string.smi_image_preview_accessibility)).performTouchInput { swipeRight() }
        compose.waitUntil(5_000) { hasNode(hasContentDescription("image/png 1")) }
        compose.onNodeWithContentDescription(context.getString(R.string.smi_image_viewer_jump_to_photo_accessibility)).performClick()
        assertEquals(TelleTixDestination.TelleTix(assets[1].id).toDestinationPath, navigated.single().toDestinationPath)
    }

    /** SF-9: the transcript fetched from the service is written into the chat's files and saved. */
    @Test
    fun transcriptIsSavedToAFile() {
        startConversation()
        runBlocking { client.sendMessage("Please send a technician") }
        compose.setContent { SMITheme(null, false) { TranscriptViewerRoute(globalState()) } }
        val file = File(context.filesDir, "smi/" + context.getString(R.string.smi_transcript_title) + ".pdf")
        // The viewer keeps its loading state for at least three seconds.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            hasNode(hasContentDescription(context.getString(R.string.smi_transcript_save_button_accessibility)))
        }
        assertEquals("%PDF", file.readBytes().copyOf(4).decodeToString())
        compose.onNodeWithContentDescription(context.getString(R.string.smi_transcript_save_button_accessibility)).performClick()
        compose.waitUntil(5_000) { hasNode(hasText(context.getString(R.string.smi_transcript_alert_save_succeed))) }
    }

    /** SF-10: search finds a sent message (and not the other), and end chat ends the conversation on the service. */
    @Test
    fun searchFindsASentMessageAndEndChatEndsTheConversation() {
        startConversation()
        val entries = runBlocking {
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
            val state = globalState()
            SMITheme(null, false) {
                ConversationOptionsRoute(state, shared, onNavigateBack = {}, onNavigate = { navigated += it })
            }
        }
        compose.onNode(hasSetTextAction()).performTextInput("router")
        compose.waitUntil(5_000) { hasNode(hasText("My router blinks red")) }
        assertTrue(compose.onAllNodes(hasText("Thanks")).fetchSemanticsNodes().isEmpty())

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText(context.getString(R.string.smi_end_chat_menu_button)).performClick()
        compose.onNodeWithText(context.getString(R.string.smi_end_chat_confirmation_button)).performClick()
        compose.waitUntil(10_000) { server.isClosed(client.conversationId) && navigated.isNotEmpty() }
        // The options screen closes back to the feed.
        assertEquals(TelleTixDestination.PopBackStack, navigated.first())
    }
}
