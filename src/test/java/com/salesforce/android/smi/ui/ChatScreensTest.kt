package com.salesforce.android.smi.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.common.api.Result
import java.io.ByteArrayOutputStream
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * SF-8, SF-9, SF-10, SF-14: the attachment and transcript viewers and the conversation options, reached from the feed of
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

    /** A PNG of one [colour]. */
    private fun png(colour: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * The colour drawn in the middle of the node [matcher] finds, the activity's window drawn into a bitmap (compose's
     * captureToImage waits for a frame that Robolectric's paused main looper never runs, and times out).
     */
    private fun colourAt(matcher: SemanticsMatcher): Int {
        val centre = compose.onNode(matcher, useUnmergedTree = true).fetchSemanticsNode().boundsInWindow.center
        var colour = 0
        chat.scenario.onActivity { activity ->
            val view = activity.window.decorView
            colour = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(centre.x.toInt(), centre.y.toInt())
        }
        return colour
    }

    /** The feed's options button opens the conversation options. */
    private fun openOptions() {
        compose.onAllNodes(hasContentDescription(string(R.string.smi_participant_client_menu_title_accessibility))).onFirst().performClick()
        waitFor { hasNode(hasText(string(R.string.smi_end_chat_menu_button))) }
        // Navigation drops a request that follows the previous one within 200 ms (its debounce), as a user's next tap doesn't.
        val opened = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() - opened > 300 }
    }

    /**
     * SF-8: an image sent in the chat and one the technician sent (no copy on this device); the older one tapped in the
     * feed opens the viewer on it, paged to the newest, shown too; jump to photo goes back to the feed.
     */
    @Test
    fun imageAttachmentIsOpenedAndPaged() {
        openChat()
        val sent = File(app.filesDir, "photo.png").apply { writeBytes(png(0xFF00AA00.toInt())) }
        assertTrue(chat.inCore(compose) { chat.client.sendFileMessage(sent, "") } is Result.Success)
        chat.server.sendFile(chat.conversationId, "remote.png", "image/png", png(0xFF0000AA.toInt()))
        val feedImage = hasContentDescription("image/png")
        waitFor { compose.onAllNodes(feedImage).fetchSemanticsNodes().size == 2 }
        // The viewer lists the feed's attachments newest first: the older image, the user's, higher in the feed, is page 1.
        val older = compose.onAllNodes(feedImage).fetchSemanticsNodes().withIndex().minBy { it.value.boundsInWindow.top }.index
        compose.onAllNodes(feedImage)[older].performClick()
        waitFor { colourAt(hasContentDescription("image/png 1")) == 0xFF00AA00.toInt() }
        compose.onNodeWithContentDescription(string(R.string.smi_image_preview_accessibility)).performTouchInput { swipeLeft() }
        waitFor { colourAt(hasContentDescription("image/png 0")) == 0xFF0000AA.toInt() }
        compose.onNodeWithContentDescription(string(R.string.smi_image_viewer_jump_to_photo_accessibility)).performClick()
        waitFor { !hasNode(hasContentDescription(string(R.string.smi_image_preview_accessibility))) && hasNode(hasSetTextAction()) }
        assertEquals(2, compose.onAllNodes(feedImage).fetchSemanticsNodes().size)
    }

    /**
     * SF-14: the technician's image is drawn in the feed, fetched from its address; the technician's PDF is fetched into
     * the chat's files, the copy whose content URI PdfMapper gives to PdfPageFetcher (its page is not drawn here:
     * Robolectric has no PdfRenderer).
     */
    @Test
    fun technicianImageAndPdfShowInTheFeed() {
        openChat()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val pdf = PDDocument().use { document -> document.addPage(PDPage()); ByteArrayOutputStream().also(document::save).toByteArray() }
        chat.server.sendFile(chat.conversationId, "photo.png", "image/png", png(0xFF00AA00.toInt()))
        chat.server.sendFile(chat.conversationId, "manual.pdf", "application/pdf", pdf)
        waitFor { colourAt(hasContentDescription("image/png")) == 0xFF00AA00.toInt() }
        // The newest entry, the PDF, scrolled into view as a user would (an entry out of view is not composed).
        compose.onNodeWithContentDescription(string(R.string.smi_chat_feed_accessibility)).performScrollToIndex(0)
        waitFor { File(app.filesDir, "smi").listFiles()!!.single { it.extension == "pdf" }.readBytes().contentEquals(pdf) }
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
