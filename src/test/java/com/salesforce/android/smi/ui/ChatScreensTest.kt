package com.salesforce.android.smi.ui

import android.graphics.Bitmap
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.common.api.Result
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * SF-8, SF-9, SF-10: the attachment and transcript viewers and the conversation options, reached from the feed of
 * MessagingInappActivity as the support SDK's chat feature opens it, its core on the messaging stand-in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var chat: ChatActivityHost
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = chat.close()

    private fun string(id: Int) = app.getString(id)

    private fun waitFor(condition: () -> Boolean) = compose.waitIdleUntil { runCatching(condition).getOrDefault(false) }

    private fun hasNode(matcher: androidx.compose.ui.test.SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** The chat opened on a deployment without pre-chat, at the feed's input, its conversation started. */
    private fun openChat() {
        chat = ChatActivityHost()
        assertTrue(chat.startConversation(compose) is Result.Success)
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
    }

    /** [text] typed and sent in the feed, waited for on the service. */
    private fun send(text: String) {
        compose.typeAndSend(text)
        waitFor { text in chat.server.transcript(chat.conversationId) }
    }

    /** The feed's options button opens the conversation options. */
    private fun openOptions() {
        compose.onAllNodes(hasContentDescription(string(R.string.smi_participant_client_menu_title_accessibility))).onFirst().performClick()
        waitFor { hasNode(hasText(string(R.string.smi_end_chat_menu_button))) }
        // Navigation drops a request that follows the previous one within 200 ms (its debounce), as a user's next tap doesn't.
        val opened = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() - opened > 300 }
    }

    /** SF-8: two images sent in the chat, the newest tapped in the feed opens the viewer and is paged to the other; jump to photo goes back to the feed. */
    @Test
    fun imageAttachmentIsOpenedAndPaged() {
        openChat()
        listOf(0xFF00AA00.toInt(), 0xFF0000AA.toInt()).forEachIndexed { i, color ->
            val image = File(app.filesDir, "photo$i.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            assertTrue(chat.inCore(compose) { chat.client.sendFileMessage(image, "") } is Result.Success)
        }
        val feedImage = hasContentDescription("image/png")
        waitFor { compose.onAllNodes(feedImage).fetchSemanticsNodes().size == 2 }
        // The viewer lists the feed's attachments newest first: page 0 is the newest.
        compose.onAllNodes(feedImage)[0].performClick()
        waitFor { hasNode(hasContentDescription("image/png 0")) || hasNode(hasContentDescription("image/png 1")) }
        val fromNewest = hasNode(hasContentDescription("image/png 0"))
        compose.onNodeWithContentDescription(string(R.string.smi_image_preview_accessibility))
            .performTouchInput { if (fromNewest) swipeRight() else swipeLeft() }
        waitFor { hasNode(hasContentDescription(if (fromNewest) "image/png 1" else "image/png 0")) }
        compose.onNodeWithContentDescription(string(R.string.smi_image_viewer_jump_to_photo_accessibility)).performClick()
        waitFor { !hasNode(hasContentDescription(string(R.string.smi_image_preview_accessibility))) && hasNode(hasSetTextAction()) }
        assertEquals(2, compose.onAllNodes(feedImage).fetchSemanticsNodes().size)
    }

    /** SF-9: the options' transcript button opens the viewer; the transcript fetched from the service is written into the chat's files and saved. */
    @Test
    fun transcriptIsSavedToAFile() {
        openChat()
        send("Please send a technician")
        openOptions()
        compose.onNodeWithText(string(R.string.smi_transcript_request_button)).performClick()
        val file = File(app.filesDir, "smi/" + string(R.string.smi_transcript_title) + ".pdf")
        // The viewer keeps its loading state for at least three seconds.
        waitFor { hasNode(hasContentDescription(string(R.string.smi_transcript_save_button_accessibility))) }
        assertEquals("%PDF", file.readBytes().copyOf(4).decodeToString())
        compose.onNodeWithContentDescription(string(R.string.smi_transcript_save_button_accessibility)).performClick()
        waitFor { hasNode(hasText(string(R.string.smi_transcript_alert_save_succeed))) }
    }

    /** SF-10: in the options, search finds a sent message (and not the other), and end chat ends the conversation on the service and goes back to the feed. */
    @Test
    fun searchFindsASentMessageAndEndChatEndsTheConversation() {
        openChat()
        send("My router blinks red")
        send("Thanks")
        openOptions()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasSetTextAction()).performTextInput("router")
        waitFor { hasNode(hasText("My router blinks red") and !hasSetTextAction()) }
        assertTrue(compose.onAllNodes(hasText("Thanks") and !hasSetTextAction()).fetchSemanticsNodes().isEmpty())

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText(string(R.string.smi_end_chat_menu_button)).performClick()
        compose.onNodeWithText(string(R.string.smi_end_chat_confirmation_button)).performClick()
        waitFor { chat.server.isClosed(chat.conversationId) }
        // The options screen closes back to the feed.
        waitFor { !hasNode(hasText(string(R.string.smi_end_chat_menu_button))) && hasNode(hasText(string(R.string.smi_chat_feed_title))) }
    }
}
