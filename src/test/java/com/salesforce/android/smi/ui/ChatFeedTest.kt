package com.salesforce.android.smi.ui

import androidx.compose.ui.semantics.SemanticsProperties
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getSmiDirectory
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * SF-5 the chat feed and SF-16 its conversation helpers, in MessagingInappActivity as the support SDK's chat feature opens
 * it, on the core and the messaging stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var chat: ChatActivityHost
    private val server get() = chat.server
    private val id get() = chat.conversationId
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = chat.close()

    /** The chat opened on a deployment without pre-chat, its conversation [started] or not, at the feed's input. */
    private fun openChat(started: Boolean) {
        chat = ChatActivityHost()
        if (started) start()
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
    }

    private fun start() = assertTrue(chat.startConversation(compose) is Result.Success)

    private fun string(id: Int) = app.getString(id)

    /** Status of each stored message entry (what the feed shows), by identifier. */
    private fun storedStatuses(): Map<String, ConversationEntryStatus> =
        CoreDatabase.getInstance(app).openHelper.readableDatabase
            .query("SELECT identifier, status FROM DatabaseConversationEntry WHERE entryType = 'Message'").use { cursor ->
                buildMap { while (cursor.moveToNext()) put(cursor.getString(0), ConversationEntryStatus.entries[cursor.getInt(1)]) }
            }

    private fun waitFor(condition: () -> Boolean) = compose.waitIdleUntil { runCatching(condition).getOrDefault(false) }

    /** A feed entry showing [text] (the input field, holding what is typed, aside). */
    private fun entry(text: String) = hasText(text) and !hasSetTextAction()

    private fun waitForEntry(text: String) = waitFor { compose.onAllNodes(entry(text)).fetchSemanticsNodes().isNotEmpty() }

    /** What each send leaves: the input empty and its send button disabled (a second tap sends nothing again). */
    private fun assertInputCleared() {
        assertEquals("", compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).assertIsNotEnabled()
    }

    /**
     * SF-5: on a started conversation the feed goes from loading to the chat and shows its input; an empty message can't be
     * sent and a blank one is dropped. SF-16: typing events are throttled (one reaches the service for a burst of keystrokes).
     */
    @Test
    fun sf5EmptyMessageIsNotSentAndTypingIsThrottled() {
        openChat(started = true)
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
        openChat(started = true)
        compose.typeAndSend("Hello")
        assertInputCleared()
        compose.typeAndSend("My router blinks red")
        assertInputCleared()
        waitFor { storedStatuses().values.toList() == listOf(ConversationEntryStatus.Sent, ConversationEntryStatus.Sent) }
        assertEquals(listOf("Hello", "My router blinks red"), server.transcript(id))
        waitForEntry("My router blinks red")
        compose.onNode(entry("Hello")).assertExists()
    }

    /** SF-5: the technician's replies arrive in the feed, each shown at its bottom, also once the feed is full. */
    @Test
    fun sf5TechniciansReplyArrives() {
        openChat(started = true)
        (1..8).forEach { i ->
            server.reply(id, "Please restart it ($i)")
            waitForEntry("Please restart it ($i)")
            compose.onNode(entry("Please restart it ($i)")).assertIsDisplayed()
        }
    }

    /** SF-5: two technician replies in a row each show their own text (the second drew the first's streamed text). */
    @Test
    fun sf5SecondTechniciansReplyShowsItsOwnText() {
        openChat(started = true)
        server.reply(id, "Please restart it")
        waitForEntry("Please restart it")
        server.reply(id, "Did that help?")
        waitForEntry("Did that help?")
        compose.onNode(entry("Please restart it")).assertExists()
    }

    /**
     * SF-5: on a deployment without pre-chat (configuration `{}`) the feed opens with no conversation; the first
     * message starts it (with the pre-chat path's routing attributes, none here) and is sent, and shows as sent.
     */
    @Test
    fun sf5FirstMessageWithoutPreChatStartsTheConversationAndIsSent() {
        openChat(started = false)
        compose.typeAndSend("Hello?")
        waitFor { compose.onAllNodes(entry("Hello?") and hasContentDescription(string(R.string.smi_delivery_status_sent), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("Hello?"), server.transcript(id))
        assertEquals(emptyMap<String, String>(), server.routingAttributes(id))
        assertEquals(listOf(ConversationEntryStatus.Sent), storedStatuses().values.toList())
    }

    /** SF-5: the technician's typing shows the indicator with the technician's name (sent until the event stream is open). */
    @Test
    fun sf5TypingIndicatorNamesTheTechnician() {
        openChat(started = true)
        waitFor {
            server.typing(id)
            compose.onAllNodes(hasText(app.getString(R.string.smi_progress_indicator_single_participant, "Technician"))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * SF-5: messages that could not be sent (the deployment's configuration unavailable, so no conversation was
     * started) are shown as failed as each fails, not left "Sending"; once the conversation is started the retry dialog
     * sends one again.
     */
    @Test
    fun sf5FailedEntryIsRetried() {
        chat = ChatActivityHost(remoteConfiguration = "unavailable")
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        val texts = listOf("Still there?", "Hello?", "Anyone?")
        texts.forEach { text ->
            compose.typeAndSend(text)
            waitFor { compose.onAllNodes(entry(text) and hasContentDescription(string(R.string.smi_delivery_status_error), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
        assertEquals(List(texts.size) { ConversationEntryStatus.Error }, storedStatuses().values.toList())
        assertEquals(null, server.routingAttributes(id))

        chat.inCore(compose) { chat.client.refreshConversation(RemoteConfiguration(), false) }
        compose.onNode(entry("Still there?")).performClick()
        compose.onNodeWithText(string(R.string.smi_alert_action_retry)).performClick()
        waitFor { server.transcript(id) == listOf("Still there?") }
    }

    /** SF-5: two images and a PDF chosen with the add menu's file picker are attached and sent, each in its own message. */
    @Test
    fun sf5TwoImagesAndAPdfAreAttachedAndSent() {
        openChat(started = true)
        listOf("png" to "image/png", "pdf" to "application/pdf").forEach { (extension, type) ->
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(extension, type)
        }
        val picked = listOf("one.png", "two.png", "manual.pdf").map { app.getContentUri(File(app.getSmiDirectory(), it).apply { writeText(it) })!! }
        compose.onNodeWithContentDescription(string(R.string.smi_chat_add_button)).performClick()
        compose.onNodeWithText(string(R.string.smi_feed_action_menu_file_send)).performClick()
        chat.scenario.onActivity { activity ->
            val picker = shadowOf(activity).nextStartedActivityForResult.intent
            val clip = ClipData.newRawUri(null, picked[0]).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } }
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = clip })
        }
        waitFor { compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).assertIsEnabled(); true }
        compose.onNodeWithContentDescription(string(R.string.smi_feed_input_button)).performClick()
        assertInputCleared()
        waitFor { server.transcript(id).size == 3 }
        assertEquals(listOf("pdf", "png", "png"), server.transcript(id).map { it.substringAfterLast('.') }.sorted())
    }
}
